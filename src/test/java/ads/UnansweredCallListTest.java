/*
 * Each step fetches the list again through getInstance, so every assertion reads what the step
 * before it persisted. The test adds five calls, reads the next one due with and without a number
 * to skip, completes one call, drops the head, and then expects nothing to be left.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SDK's missed-call reminder list, taken anew from its preferences at each step as the SDK does. */
@RunWith(RobolectricTestRunner.class)
public class UnansweredCallListTest {
  private final Context context = RuntimeEnvironment.getApplication();

  /**
   * The list is fetched again on every use instead of being held in a field, so its state has to
   * survive between getInstance calls.
   */
  private UnansweredCallList list() {
    return UnansweredCallList.getInstance(context);
  }

  @Test
  public void countsRepeatsFirstThenDropsAnsweredCompletedAndStaleCalls() {
    long now = System.currentTimeMillis();
    // The same number is added twice, and the next due entry later reports a count of 2 for it
    // (next[3]); the call flagged true and the one from two days ago are not expected to come
    // back.
    list().addItem("+4512345", "Ann", now - 1000, false, false);
    list().addItem("222", "Bob", now - 500, true, false);
    list().addItem("+4512345", "Ann", now - 400, false, false);
    list().addItem("12345", "Cy", now - 200, false, false);
    list().addItem("333", "Di", now - 2 * 86_400_000L, false, false);

    // "999" matches no entry, so the first due entry is returned; passing "+4512345" on the next
    // line skips that entry and yields "12345".
    String[] next = list().getNextCall("999");
    assertEquals("+4512345 Ann 2 false false", next[0] + " " + next[1] + " " + next[3] + " " + next[4] + " " + next[5]);
    assertEquals("12345", list().getNextCall("+4512345")[0]);
    list().notifyCallCompleted("+45222");
    list().dropFirst();
    // By now every entry has been consumed or filtered out, so the lookup returns null rather than
    // an empty array.
    assertNull(list().getNextCall("999"));
  }
}
