// Stand-in for play-services-ads' NativeAd (no ads SDK in this build: ads report no fill, so no
// native ad is ever loaded): its texts and the loaded listener.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
  public abstract String getHeadline();

  public abstract String getBody();

  public interface OnNativeAdLoadedListener {
    void onNativeAdLoaded(NativeAd ad);
  }
}
