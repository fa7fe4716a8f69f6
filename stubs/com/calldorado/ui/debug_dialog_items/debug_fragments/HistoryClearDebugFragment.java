// Stand-in for the caller-ID SDK's history debug page whose button empties the history database
// (not served by any registry): its context and the list it shows.
package com.calldorado.ui.debug_dialog_items.debug_fragments;

import android.content.Context;
import java.util.List;

public class HistoryClearDebugFragment {
  public Context context;
  public List<?> shown;

  public void showHistory(List<?> history) {
    shown = history;
  }
}
