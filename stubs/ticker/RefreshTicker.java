// Stand-in for a library's refresh ticker as the build renamed it: whether it is active.
package ticker;

public class RefreshTicker {
  public final State state = new State();

  public static class State {
    public boolean active;

    public boolean isActive() { return active; }
  }
}
