// Stand-in for the caller-ID SDK (com.calldorado, not served by any registry): the debug ad fragment's static counter (w).
package com.calldorado.ui.debug_dialog_items.debug_fragments;

public class AdFragment {
  public static int w;
}
