// Stand-in for the caller-ID SDK's consent record (not served by any registry): the consent flag
// and the accepted documents go to its preferences.
package com.calldorado.util;

import android.content.Context;

public class PermissionsUtil {
  public static void setAccepted(Context context, boolean accepted) {
    context.getSharedPreferences("cdo_consent", Context.MODE_PRIVATE).edit().putBoolean("accepted", accepted).apply();
  }

  public static void setAcceptedDocuments(Context context, String documents) {
    context.getSharedPreferences("cdo_consent", Context.MODE_PRIVATE).edit().putString("documents", documents).apply();
  }
}
