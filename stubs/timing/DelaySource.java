// Stand-in for a bundled library's delay source (renamed in the build; not served).
package timing;

public interface DelaySource {
  long nextDelay(long key);
}
