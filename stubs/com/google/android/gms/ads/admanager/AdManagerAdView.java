// Stand-in for play-services-ads' AdManagerAdView (no ads SDK in this build): an empty banner whose
// every load reports no fill.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdManagerAdView extends AdView {
  private AdSize[] adSizes = new AdSize[0];

  public AdManagerAdView(Context context) {
    super(context);
  }

  /**
   * Keeps whatever array it gets, even an empty one, where the SDK's view rejects an empty list of
   * sizes.
   */
  public void setAdSizes(AdSize... sizes) { adSizes = sizes; }

  public AdSize[] getAdSizes() { return adSizes; }
}
