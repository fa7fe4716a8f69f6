// Stand-in for the caller-ID SDK's ad debug page (not served by any registry; the SDK's debug
// screens are not here): deleting a waterfall row has nothing to delete; its static counter (w).
package com.calldorado.ui.debug_dialog_items.debug_fragments;

public class AdFragment {
  public static int w;

  public static void k(AdFragment fragment, int position) {}
}
