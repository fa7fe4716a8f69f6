// Stand-in for the caller-ID SDK's open-bidding banner listener (not served by any registry): a
// failed load goes to the loader's listener.
package ads;

import android.content.Context;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class BiddingBannerListener extends AdListener {
  private final BiddingBannerLoader loader;

  public BiddingBannerListener(Context context, BiddingBannerLoader loader) {
    this.loader = loader;
  }

  @Override
  public void onAdFailedToLoad(LoadAdError error) {
    if (loader.loadListener != null) loader.loadListener.onLoadFailed(error.getMessage());
  }
}
