// Stand-in for Facebook Audience Network's InterstitialAdListener (no Audience Network in this build).
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
  void onInterstitialDisplayed(Ad ad);

  void onInterstitialDismissed(Ad ad);
}
