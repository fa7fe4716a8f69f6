// Stand-in for the caller-ID SDK's ad loader base (not served by any registry): the context, the
// placement (adProfile) and the listener told of a failed load; a loader requests (requestAd),
// tells whether it holds a view (hasAdView), destroys it (destroy) and hands the view out
// (getAdView).
package com.calldorado.ad;

import android.content.Context;
import android.view.ViewGroup;
import ads.AdStatEvent;
import com.calldorado.ad.data_models.AdProfileModel;
import com.calldorado.stats.StatsReceiver;

public abstract class AdLoader {
  public final Context context;
  public final AdProfileModel adProfile;
  public LoadListener loadListener;

  public AdLoader(Context context, AdProfileModel model) {
    this.context = context;
    adProfile = model;
  }

  public abstract void requestAd(Context context);

  public abstract boolean hasAdView();

  public abstract void destroy();

  public abstract ViewGroup getAdView();

  public void sendStat(AdStatEvent event) {
    StatsReceiver.sendEvent(context, event.event);
  }

  public interface LoadListener {
    void onLoadFailed(String error);
  }
}
