// Stand-in for the caller-ID SDK's size helpers (not served by any registry): dp to pixels, under
// its two names and argument orders.
package com.calldorado.util;

import android.content.Context;

public class CustomizationUtil {
  public static int dpToPx(int dp, Context context) {
    return Math.round(dp * context.getResources().getDisplayMetrics().density);
  }

  public static int convertDpToPixels(Context context, int dp) {
    return dpToPx(dp, context);
  }
}
