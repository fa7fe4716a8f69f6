// Stand-in for an obfuscated bundled-library type as the build renamed it (no registry serves
// this name): AutoDispose's LifecycleEndedException.
package lb;

public class a_2 extends RuntimeException {
  public a_2(String message) {
    super(message);
  }
}
