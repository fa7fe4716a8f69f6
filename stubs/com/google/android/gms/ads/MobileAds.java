// Stand-in for play-services-ads' MobileAds (no ads SDK in this build): initialising starts no
// adapter and completes at once.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import java.util.Collections;

public class MobileAds {
  /**
   * Completes at once with no adapters, whereas play-services-ads initialises them first.
   */
  public static void initialize(Context context, OnInitializationCompleteListener listener) {
    InitializationStatus status = Collections::emptyMap;
    if (listener != null) listener.onInitializationComplete(status);
  }
}
