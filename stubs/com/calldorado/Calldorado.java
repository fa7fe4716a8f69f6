// Stand-in for the caller-ID SDK's entry class (com.calldorado.Calldorado, not served by any
// registry): the log tag, the condition and settings enums, the init and phone-ready callbacks. Nothing is
// started and the SDK has no screens here.
package com.calldorado;

import android.content.Context;
import android.content.Intent;
import com.calldorado.ui.settings.SettingsActivity;
import java.util.HashMap;

public class Calldorado {
  public static String a = "Calldorado";

  public enum Condition { EULA, PRIVACY_POLICY }

  public enum SettingsToggle {
    REAL_TIME_CALLER_ID, MISSED_CALL, COMPLETED_CALL, NO_ANSWER_CALL, UNKNOWN_CALL,
    CALLER_ID_FOR_CONTACTS, LOCATION_ENABLED, NOTIFICATION_REMINDERS
  }

  public interface FullCallback {
    void a(boolean z);
  }

  public interface OnPhoneReadyCallback {
    void a();
  }

  /** Accepts the given conditions (EULA, privacy policy); this stand-in has nothing to unlock. */
  public static void a(Context context, HashMap<Condition, Boolean> conditions) {}

  /** Opens the SDK's own settings screen (its stand-in is a plain activity). */
  public static void createSettingsActivity(Context context) {
    context.startActivity(new Intent(context, SettingsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }
}
