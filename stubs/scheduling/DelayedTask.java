// Stand-in for datatransport's work initializer as the build renamed it: the store it resets.
package scheduling;

public class DelayedTask {
  public final Store store = new Store();

  public static class Store {
    public void reset() {}
  }
}
