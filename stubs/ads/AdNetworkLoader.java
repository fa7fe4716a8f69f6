// Stand-in for the caller-ID SDK's network ad loader base (not served by any registry): context
// (vIY), placement (RI9), failure listener (F1g_2) and whether a failure was reported; a loader
// makes its view (createAdView) and requests (requestAd).
package ads;

import android.content.Context;
import com.calldorado.ad.data_models.AdProfileModel;
import com.calldorado.ad.hSr;
import com.calldorado.stats.StatsReceiver;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdView;

public abstract class AdNetworkLoader {
  public final Context vIY;
  public final AdProfileModel RI9;
  public final String network;
  public hSr.LoadListener F1g_2;
  public boolean failureReported;
  AdManagerAdView adView;

  public AdNetworkLoader(Context context, AdProfileModel model, String network) {
    vIY = context;
    RI9 = model;
    this.network = network;
  }

  public abstract void requestAd(Context context);

  public abstract void createAdView();

  public abstract boolean nmA();

  public void hSr(AdStatEvent event) {
    StatsReceiver.h(vIY, event.event);
  }

  public void hSr(Context context, AdProfileModel model, String event, String network, String unitId, String zone) {
    StatsReceiver.b(context, model, event, network, unitId, zone);
  }

  public void setAdView(AdManagerAdView view) {
    adView = view;
  }

  /** Reports a failed load once to the failure listener. */
  public AdListener getAdListener() {
    return new AdListener() {
      @Override
      public void onAdFailedToLoad(LoadAdError error) {
        if (F1g_2 != null && !failureReported) {
          failureReported = true;
          F1g_2.hSr(error.getMessage());
        }
      }
    };
  }
}
