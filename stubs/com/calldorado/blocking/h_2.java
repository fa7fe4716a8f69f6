// Stand-in for an R8-merged lambda class that the build placed in the caller-ID SDK's package
// com.calldorado.blocking: the host activity's click action (kind 13: the close button leaves the
// screen).
package com.calldorado.blocking;

import android.app.Activity;
import android.view.View;

public class h_2 implements View.OnClickListener {
  private final Activity activity;
  private final int kind;

  public h_2(Activity activity, int kind) {
    this.activity = activity;
    this.kind = kind;
  }

  @Override
  public void onClick(View v) {
    if (kind == 13) activity.finish();
  }
}
