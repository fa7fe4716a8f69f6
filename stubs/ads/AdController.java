// Stand-in for the caller-ID SDK's interstitial controller base (not served by any registry): the
// context, placement, callback, SDK configuration and listener of an interstitial, and its events
// to the statistics.
package ads;

import android.content.Context;
import com.calldorado.ad.data_models.AdProfileModel;
import com.calldorado.configs.Configs;
import com.calldorado.stats.StatsReceiver;

public abstract class AdController {
  protected Context context;
  protected AdProfileModel model;
  protected AdCallback callback;
  protected Configs configs;
  public Listener adListener;

  public abstract void destroyAd();

  public abstract boolean isAdExpired();

  public abstract boolean showAd();

  public abstract void loadAd(Context context);

  public void trackEvent(Context context, String event, String network, String unitId, String zone) {
    StatsReceiver.sendAdEvent(context, model, event, network, unitId, zone);
  }

  public interface Listener {
    void onAdClosed();

    void onAdFailed(int errorCode);

    void onSuccess();
  }
}
