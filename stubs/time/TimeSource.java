// Stand-in for the clock of the bundled SDK that RetryPolicy comes from (not served by any
// registry): one shared instance that reads the system clock.
package time;

public class TimeSource {
  private static final TimeSource INSTANCE = new TimeSource();

  public static TimeSource getInstance() {
    return INSTANCE;
  }

  public long currentTimeMillis() {
    return System.currentTimeMillis();
  }
}
