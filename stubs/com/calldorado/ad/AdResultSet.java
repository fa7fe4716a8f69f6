// Stand-in for the caller-ID SDK (com.calldorado, not served by any registry): an ad load result (a) and the view it made (F1g).
package com.calldorado.ad;

import android.view.View;

public class AdResultSet {
  public static class Loader {
    public View view;

    public View F1g() { return view; }
  }

  public final Loader a = new Loader();
}
