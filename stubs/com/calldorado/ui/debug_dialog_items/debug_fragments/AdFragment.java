// Stand-in for the caller-ID SDK's ad debug page (not served by any registry; the SDK's debug
// screens are not here): its context (a), the ad cache it clears (i), its waterfall rows, one of
// which k deletes, and its static counter (w).
package com.calldorado.ui.debug_dialog_items.debug_fragments;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class AdFragment {
  public static int w;
  public Context a;
  public final Ads i = new Ads();

  public final List<Object> rows = new ArrayList<>();

  public static void k(AdFragment fragment, int position) {
    fragment.rows.remove(position);
  }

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
