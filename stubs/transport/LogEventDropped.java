// Stand-in for Google datatransport runtime (renamed in the build; not served): LogEventDropped and the reasons an event is dropped.
package transport;

public final class LogEventDropped {
  /**
   * Has only MAX_RETRIES_REACHED, while datatransport's LogEventDropped.Reason also has
   * MESSAGE_TOO_OLD, CACHE_FULL and other reasons.
   */
  public enum Reason { MAX_RETRIES_REACHED }
}
