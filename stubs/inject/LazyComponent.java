// Stand-in for Firebase components' Deferred as the build renamed it: its handler, called once the
// component is available.
package inject;

public class LazyComponent {
  public interface Handler {
    void handle(ComponentProvider provider);
  }
}
