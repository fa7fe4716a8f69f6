// Stand-in for Facebook Audience Network's InterstitialAd (no Audience Network in this build):
// every load reports no fill, so nothing is ever shown.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
  private final String placementId;
  private boolean destroyed;

  public InterstitialAd(Context context, String placementId) {
    this.placementId = placementId;
  }

  public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
    return new InterstitialAdLoadConfigBuilder();
  }

  /**
   * Every load here reports NO_FILL at once, whereas Audience Network requests an ad and calls
   * onAdLoaded when one arrives.
   */
  public void loadAd(InterstitialLoadAdConfig config) {
    if (config.listener != null) config.listener.onError(this, AdError.NO_FILL);
  }

  public boolean show() { return false; }

  public boolean isAdInvalidated() { return true; }

  @Override
  public void destroy() { destroyed = true; }

  public static class InterstitialLoadAdConfig {
    final InterstitialAdListener listener;

    InterstitialLoadAdConfig(InterstitialAdListener listener) {
      this.listener = listener;
    }
  }

  public static class InterstitialAdLoadConfigBuilder {
    private InterstitialAdListener listener;

    public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
      this.listener = listener;
      return this;
    }

    public InterstitialLoadAdConfig build() {
      return new InterstitialLoadAdConfig(listener);
    }
  }
}
