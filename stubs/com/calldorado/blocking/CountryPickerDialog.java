// Stand-in for the caller-ID SDK's country picker dialog of its blocking screen (not served by any
// registry): the listener the picked country goes to.
package com.calldorado.blocking;

import android.app.Dialog;
import android.content.Context;

public class CountryPickerDialog extends Dialog {
  public CountryPickerListener listener;

  public CountryPickerDialog(Context context) {
    super(context);
  }
}
