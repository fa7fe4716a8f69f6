// Stand-in for the caller-ID SDK's settings upload (not served by any registry): there is no SDK
// server here, so nothing is sent.
package com.calldorado.util;

import android.content.Context;

public class UpgradeUtil {
  public static void b(Context context, String type) {}
}
