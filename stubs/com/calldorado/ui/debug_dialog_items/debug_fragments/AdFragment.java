// Stand-in for the caller-ID SDK's ad debug page (not served by any registry; the SDK's debug
// screens are not here): its context (a) and the ad cache it clears (i); deleting a waterfall row
// has nothing to delete; its static counter (w).
package com.calldorado.ui.debug_dialog_items.debug_fragments;

import android.content.Context;

public class AdFragment {
  public static int w;
  public Context a;
  public final Ads i = new Ads();

  public static void k(AdFragment fragment, int position) {}

  public static class Ads {
    private final Cache cache = new Cache();

    public Cache c() {
      return cache;
    }
  }

  /** The ad cache: empty here, as ads report no fill. */
  public static class Cache {
    public void DAG(Context context) {}
  }
}
