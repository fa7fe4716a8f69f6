// Stand-in for Google Mobile Ads' nativead.NativeAd (not in this build); ads report no fill here.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
  public interface OnNativeAdLoadedListener {
    void onNativeAdLoaded(NativeAd nativeAd);
  }
}
