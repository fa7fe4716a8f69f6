/*
 * Drives one RetryPolicy through 429, 503, 400 and 204 responses and reads its failure count and
 * next attempt time directly, bracketing the clock so the jitter bound can be checked.
 */
package retry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RetryPolicyTest {
  @Test
  public void backsOffShortlyAfter429And5xxLongAfterOthersAndResetsAfter2xx() {
    RetryPolicy policy = new RetryPolicy();
    assertTrue(policy.canRetry());

    long before = System.currentTimeMillis();
    policy.handleResponseCode(429);
    policy.handleResponseCode(503);
    long after = System.currentTimeMillis();
    assertEquals(2, policy.failureCount);
    // 2^2 ms plus up to one second of jitter
    assertTrue(policy.nextAttemptTime >= before + 4);
    assertTrue(policy.nextAttemptTime <= after + 4 + 1000);

    // A 400 is neither 429 nor 5xx, so it waits the long default and retrying is blocked.
    policy.handleResponseCode(400);
    assertTrue(policy.nextAttemptTime >= before + RetryPolicy.DEFAULT_RETRY_MILLIS);
    assertFalse(policy.canRetry());

    policy.handleResponseCode(204);
    assertEquals(0, policy.failureCount);
    assertTrue(policy.canRetry());
  }
}
