// Stand-in for the caller-ID SDK's native-ad binder (renamed in the build; not served). Ads report
// no fill here, so there is never an ad to bind.
package ads;

import com.google.android.gms.ads.nativead.NativeAd;

public class NativeAdHandler {
  public static void bind(NativeAdHandler handler, NativeAd ad) {}
}
