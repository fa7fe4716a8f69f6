// Stand-in for the caller-ID SDK's one-line ad text view (not served by any registry).
package com.calldorado.ad.providers.dfp;

import android.content.Context;
import android.widget.TextView;

public class SingleLineTextView extends TextView {
  public SingleLineTextView(Context context) {
    super(context);
    setSingleLine(true);
  }
}
