/*
 * Drives PhoneStateData as a phone-state receiver would, checking its listeners, its ready
 * callback and its persistence. State written by one instance is stored in the PhoneState shared
 * preferences and reloaded by a new instance on the same context, and fromString rebuilds an
 * instance from the text toString wrote.
 */
package ads;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SDK's call-state holder, driven as its phone-state receiver would drive it. */
@RunWith(RobolectricTestRunner.class)
public class PhoneStateDataTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void keepsStateTellsListenersOfChangesAndIsReadyOnceANumberIsKnown() {
    PhoneStateData data = new PhoneStateData(context);
    List<Integer> heard = new ArrayList<>();
    int[] ready = {0};
    // The listener ends with 0 then 1; setting state 1 a second time adds nothing, so only changes
    // are reported.
    data.addListener(heard::add);
    data.setOnPhoneReadyCallback(() -> ready[0]++);
    data.setPhoneState(1);
    data.setPhoneState(1);
    // The ready callback fires once, when the first number arrives; the second number does not
    // fire it again, but registering a callback after a number is known runs it at once.
    data.setPhoneNumber(" 123 ");
    data.setPhoneNumber("456");
    assertEquals(Arrays.asList(0, 1), heard);
    assertEquals(1, ready[0]);
    data.setOnPhoneReadyCallback(() -> ready[0]++);
    assertEquals(2, ready[0]);

    // 65_400 is stored divided by 1000 and truncated, so the next instance reads 65.
    data.setCurrentCallLength(65_400);
    PhoneStateData next = new PhoneStateData(context);
    assertEquals(1, next.getPhoneState());
    assertEquals("456", next.getPhoneNumber());
    assertEquals(65, next.getCurrentCallLength());
  }

  @Test
  public void fromStringGivesBackWhatToStringWrote() {
    PhoneStateData data = new PhoneStateData(context);
    data.setIncomingCall(true);
    data.setPhoneState(2);
    data.setPhoneNumber("123");
    data.setFormattedNumber("+1 23");
    data.setLastCallSuccessful(true);
    data.setBlocked(true);
    data.setCurrentCallLength(65_400);
    data.setTimeWhenCallWasInitiated(100);
    data.setMutePressed(true);
    data.setTimeAtHangup(200);
    String text = data.toString();
    // Clearing the preferences leaves fromString with only the text to work from, so the round
    // trip cannot pass by reloading stored state.
    context.getSharedPreferences("PhoneState", Context.MODE_PRIVATE).edit().clear().commit();

    assertEquals(text, PhoneStateData.fromString(text, context).toString());
  }
}
