// Stand-in for the caller-ID SDK's ad loader base (not served by any registry): the context (vIY),
// the placement (RI9) and the listener told of a failed load (F1g_2); a loader requests (hSr(Context)),
// tells whether it holds a view (nmA), destroys it (hSr()) and hands the view out (F1g).
package com.calldorado.ad;

import android.content.Context;
import android.view.ViewGroup;
import ads.AdStatEvent;
import com.calldorado.ad.data_models.AdProfileModel;
import com.calldorado.stats.StatsReceiver;

public abstract class hSr {
  public final Context vIY;
  public final AdProfileModel RI9;
  public LoadListener F1g_2;

  public hSr(Context context, AdProfileModel model) {
    vIY = context;
    RI9 = model;
  }

  public abstract void hSr(Context context);

  public abstract boolean nmA();

  public abstract void hSr();

  public abstract ViewGroup F1g();

  public void hSr(AdStatEvent event) {
    StatsReceiver.h(vIY, event.event);
  }

  public interface LoadListener {
    void hSr(String error);
  }
}
