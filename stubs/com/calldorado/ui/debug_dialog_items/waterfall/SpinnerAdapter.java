// Stand-in for the caller-ID SDK's ad waterfall list of its debug page (not served by any
// registry): the row delete listener.
package com.calldorado.ui.debug_dialog_items.waterfall;

public class SpinnerAdapter {
  public interface OnDeleteClickListener {
    void a(int position);
  }
}
