// Stand-in for the caller-ID SDK's base of a host app's custom after-call view (not served by any
// registry): the SDK asks it for the view to show through getRootView().
package com.calldorado.ui.views.custom;

import android.content.Context;
import android.view.View;

public class CalldoradoCustomView {
  private final Context context;

  public CalldoradoCustomView(Context context) {
    this.context = context;
  }

  public Context getContext() {
    return context;
  }

  public View getRootView() {
    return null;
  }
}
