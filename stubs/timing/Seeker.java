// Stand-in for a bundled library's delay provider (renamed in the build; not served).
package timing;

public final class Seeker {
  public interface DelayProvider {
    long delay(long key);
  }
}
