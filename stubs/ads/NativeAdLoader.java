// Stand-in for the caller-ID SDK's native ad loader (not served by any registry): ads report no
// fill here, so a loaded ad is only logged.
package ads;

import com.google.android.gms.ads.nativead.NativeAd;

public class NativeAdLoader {
  public static void handleLoadedAd(NativeAdLoader loader, NativeAd ad) {
    Logger.debug("NativeAdLoader", "native ad loaded: " + ad);
  }
}
