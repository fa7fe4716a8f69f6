/*
 * Tracks consecutive failed responses and decides when the next attempt may run. Callers report
 * each status code to handleResponseCode, which resets or grows the failure count and sets the
 * next allowed time; canRetry then compares that time with the clock. Both methods synchronize on
 * the instance.
 */
package retry;

import java.util.concurrent.TimeUnit;

import time.TimeSource;

public final class RetryPolicy {
  // Backoff after an error that is not worth retrying soon.
  public static final long DEFAULT_RETRY_MILLIS = TimeUnit.HOURS.toMillis(24);
  // Maximum deadline for retry
  public static final long MAX_RETRY_MILLIS = TimeUnit.MINUTES.toMillis(30);

  public final TimeSource clock;

  /**
   * Consecutive failures since the last success; 0 means a request may run at once.
   */
  public int failureCount;

  public long nextAttemptTime;

  public RetryPolicy() {
    this.clock = TimeSource.getInstance();
  }

  public final synchronized void handleResponseCode(int statusCode) {
    // 2xx, 401 and 404 all count as success and clear the failure count.
    boolean success = (statusCode >= 200 && statusCode < 300) || statusCode == 401
        || statusCode == 404;

    if (success) {
      synchronized (this) {
        failureCount = 0;
      }
    } else {
      failureCount += 1;
      long backoff;
      synchronized (this) {
        boolean shouldRetry = statusCode == 429 || (statusCode >= 500 && statusCode < 600);

        // 429 and 5xx wait 2^failureCount ms plus jitter: third failure gives 8 + up to 999 ms,
        // capped at 30 minutes. Any other error waits 24 hours.
        if (shouldRetry) {
          // Exponential backoff plus up to one second of random jitter.
          backoff = (long) Math.min(
              Math.pow(2, failureCount) + (long) (1000 * Math.random()),
              MAX_RETRY_MILLIS
          );
        } else {
          backoff = DEFAULT_RETRY_MILLIS;
        }
      }
      nextAttemptTime = clock.currentTimeMillis() + backoff;
    }
  }

  public final synchronized boolean canRetry() {
    // The comparison is strict, so a request exactly at nextAttemptTime is still refused.
    return failureCount == 0 || clock.currentTimeMillis() > nextAttemptTime;
  }
}
