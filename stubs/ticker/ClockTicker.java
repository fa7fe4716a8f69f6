// Stand-in for a library's clock ticker as the build renamed it: whether its session runs.
package ticker;

public class ClockTicker {
  public final Session session = new Session();

  public static class Session {
    public boolean running;

    public boolean isRunning() { return running; }
  }
}
