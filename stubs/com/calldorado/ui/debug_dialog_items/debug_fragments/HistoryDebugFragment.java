// Stand-in for the caller-ID SDK's version history debug page (not served by any registry): its
// context and the list it shows.
package com.calldorado.ui.debug_dialog_items.debug_fragments;

import android.content.Context;
import java.util.List;

public class HistoryDebugFragment {
  public Context context;
  public List<?> shown;

  public void showHistory(List<?> history) {
    shown = history;
  }
}
