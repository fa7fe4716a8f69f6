// Stand-in for the caller-ID SDK's entry class (com.calldorado.Calldorado, not served by any
// registry): the log tag, the condition and settings enums, the init and phone-ready callbacks, and
// the accepted conditions kept in the SDK's opt-in preferences. Its settings screen is a plain
// activity stand-in.
package com.calldorado;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import com.calldorado.ui.settings.SettingsActivity;
import java.util.HashMap;
import java.util.Map;

public class Calldorado {
  public static String a = "Calldorado";

  public enum Condition { EULA, PRIVACY_POLICY }

  public enum SettingsToggle {
    REAL_TIME_CALLER_ID, MISSED_CALL, COMPLETED_CALL, NO_ANSWER_CALL, UNKNOWN_CALL,
    CALLER_ID_FOR_CONTACTS, LOCATION_ENABLED, NOTIFICATION_REMINDERS
  }

  public interface FullCallback {
    void onInitDone(boolean isInitialized);
  }

  public interface OnPhoneReadyCallback {
    void a();
  }

  /**
   * Accepts the given conditions (EULA, privacy policy): each is kept in the SDK's opt-in
   * preferences, under the keys its own consent screen writes.
   */
  public static void acceptConditions(Context context, HashMap<Condition, Boolean> conditions) {
    SharedPreferences.Editor editor = context.getSharedPreferences("optin_prefs", 0).edit();
    for (Map.Entry<Condition, Boolean> condition : conditions.entrySet()) {
      editor.putBoolean(condition.getKey() == Condition.EULA ? "optin_eula_accepted" : "optin_pp_accepted",
          condition.getValue());
    }
    editor.apply();
  }

  /** Opens the SDK's own settings screen (its stand-in is a plain activity). */
  public static void createSettingsActivity(Context context) {
    context.startActivity(new Intent(context, SettingsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }
}
