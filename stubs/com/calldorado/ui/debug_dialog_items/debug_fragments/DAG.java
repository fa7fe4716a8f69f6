// Stand-in for the caller-ID SDK's history debug page (not served by any registry): its context (a)
// and the list it shows (k).
package com.calldorado.ui.debug_dialog_items.debug_fragments;

import android.content.Context;
import java.util.List;

public class DAG {
  public Context a;
  public List<?> shown;

  public void k(List<?> history) {
    shown = history;
  }
}
