// Stand-in for Firebase components' Provider as the build renamed it.
package inject;

public interface ComponentProvider {
  Object get();
}
