// Stand-in for the caller-ID SDK's country picker dialog of its blocking screen (not served by any
// registry): the listener the picked country goes to (b).
package com.calldorado.blocking;

import android.app.Dialog;
import android.content.Context;

public class F1g extends Dialog {
  public static int g;
  public CountryPickerListener b;

  public F1g(Context context) {
    super(context);
  }
}
