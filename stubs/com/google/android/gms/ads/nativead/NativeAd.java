// Stand-in for play-services-ads' NativeAd (no ads SDK in this build: ads report no fill, so no
// native ad is ever loaded): the type and its loaded listener.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
  public interface OnNativeAdLoadedListener {
    void onNativeAdLoaded(NativeAd ad);
  }
}
