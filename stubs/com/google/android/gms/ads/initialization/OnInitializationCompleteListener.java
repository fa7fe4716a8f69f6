// Stand-in for play-services-ads' OnInitializationCompleteListener (no ads SDK in this build).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
  void onInitializationComplete(InitializationStatus status);
}
