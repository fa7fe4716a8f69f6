// Stand-in for the caller-ID SDK's contact list of its blocking screen (not served by any
// registry): a row's check box.
package com.calldorado.blocking;

import android.widget.CompoundButton;

public class BlockFromContactsAdapter {
  public static class ViewHolder {
    public CompoundButton checkBox;
  }
}
