// Stand-in for the caller-ID SDK's native ad layout base (not served by any registry): the context
// and the ad view a layout builds (initViews) and fills (populateAd).
package ads;

import android.content.Context;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public abstract class BaseNativeAdView {
  protected final Context context;
  protected NativeAdView nativeAdView;

  public BaseNativeAdView(Context context) {
    this.context = context;
  }

  public abstract void initViews();

  public abstract void populateAd(NativeAd nativeAd);

  public NativeAdView getNativeAdView() {
    return nativeAdView;
  }
}
