// Stand-in for Google Play services' common.util.PlatformVersion (not in this build).
package com.google.android.gms.common.util;

import android.os.Build;

public final class PlatformVersion {
  public static boolean isAtLeastO() { return Build.VERSION.SDK_INT >= 26; }
}
