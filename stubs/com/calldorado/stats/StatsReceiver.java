// Stand-in for the caller-ID SDK's statistics sender (not served by any registry): events are only
// logged.
package com.calldorado.stats;

import ads.Logger;
import android.content.Context;

public class StatsReceiver {
  public static void h(Context context, String event) {
    Logger.debug("StatsReceiver", event);
  }
}
