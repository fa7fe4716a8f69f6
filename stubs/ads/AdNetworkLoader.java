// Stand-in for the caller-ID SDK's network ad loader base (not served by any registry): context,
// placement (adProfile), failure listener (loadListener) and whether a failure was reported; a loader
// makes its view (createAdView) and requests (requestAd).
package ads;

import android.content.Context;
import com.calldorado.ad.data_models.AdProfileModel;
import com.calldorado.ad.AdLoader;
import com.calldorado.stats.StatsReceiver;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdView;

public abstract class AdNetworkLoader {
  public final Context context;
  public final AdProfileModel adProfile;
  public final String network;
  public AdLoader.LoadListener loadListener;
  public boolean failureReported;
  AdManagerAdView adView;

  public AdNetworkLoader(Context context, AdProfileModel model, String network) {
    this.context = context;
    adProfile = model;
    this.network = network;
  }

  public abstract void requestAd(Context context);

  public abstract void createAdView();

  public abstract boolean hasAdView();

  public void sendStat(AdStatEvent event) {
    StatsReceiver.sendEvent(context, event.event);
  }

  public void trackEvent(Context context, AdProfileModel model, String event, String network, String unitId, String zone) {
    StatsReceiver.sendAdEvent(context, model, event, network, unitId, zone);
  }

  public void setAdView(AdManagerAdView view) {
    adView = view;
  }

  /** Reports a failed load once to the failure listener. */
  public AdListener getAdListener() {
    return new AdListener() {
      @Override
      public void onAdFailedToLoad(LoadAdError error) {
        if (loadListener != null && !failureReported) {
          failureReported = true;
          loadListener.onLoadFailed(error.getMessage());
        }
      }
    };
  }
}
