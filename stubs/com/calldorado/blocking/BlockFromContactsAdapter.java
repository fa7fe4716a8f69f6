// Stand-in for the caller-ID SDK's contact list of its blocking screen (not served by any
// registry): a row's check box (ViewHolder.d).
package com.calldorado.blocking;

import android.widget.CompoundButton;

public class BlockFromContactsAdapter {
  public static int e;

  public static class ViewHolder {
    public CompoundButton d;
  }
}
