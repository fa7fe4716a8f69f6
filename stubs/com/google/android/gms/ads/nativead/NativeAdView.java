// Stand-in for play-services-ads' NativeAdView (no ads SDK in this build): a frame that knows which
// of its views shows the headline, the call to action and the media, and the ad it shows.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
  private View headlineView;
  private View callToActionView;
  private MediaView mediaView;
  private NativeAd nativeAd;

  public NativeAdView(Context context) {
    super(context);
  }

  public void setHeadlineView(View view) { headlineView = view; }

  public View getHeadlineView() { return headlineView; }

  public void setCallToActionView(View view) { callToActionView = view; }

  public View getCallToActionView() { return callToActionView; }

  public void setMediaView(MediaView view) { mediaView = view; }

  public MediaView getMediaView() { return mediaView; }

  /**
   * Only stores the ad, where the SDK's view also binds it to the registered asset views for
   * clicks and impressions.
   */
  public void setNativeAd(NativeAd ad) { nativeAd = ad; }
}
