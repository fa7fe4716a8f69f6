// Stand-in for the caller-ID SDK's statistics sender (not served by any registry): events are only
// logged.
package com.calldorado.stats;

import ads.Logger;
import android.content.Context;
import com.calldorado.ad.data_models.AdProfileModel;

public class StatsReceiver {
  public static void sendEvent(Context context, String event) {
    Logger.debug("StatsReceiver", event);
  }

  public static void sendAdEvent(Context context, AdProfileModel model, String event, String network, String unitId, String zone) {
    Logger.debug("StatsReceiver", event + " " + network + " " + unitId + " " + zone);
  }
}
