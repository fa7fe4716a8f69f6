// Stand-in for the caller-ID SDK's view helpers (not served by any registry): the window type of
// its overlay windows and a fresh id for a view made in code.
package com.calldorado.util;

import android.os.Build;
import android.view.View;
import android.view.WindowManager;

public class ViewUtil {
  public static int getOverlayWindowType() {
    return Build.VERSION.SDK_INT >= 26
        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        : WindowManager.LayoutParams.TYPE_PHONE;
  }

  public static void setGeneratedId(View view) {
    view.setId(View.generateViewId());
  }
}
