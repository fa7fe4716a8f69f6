// Stand-in for play-services-ads' LoadAdError (no ads SDK in this build: ads report no fill).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
  public LoadAdError(int code, String message, String domain) {
    super(code, message, domain);
  }
}
