// An R8-merged lambda class of the app that the build placed in the caller-ID SDK's package
// com.calldorado.blocking: the main screen's dismiss action (kind 1: leave the screen once the
// rating feedback dialog closes).
package com.calldorado.blocking;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Acts on its activity only when a dialog is dismissed and kind is 1.
 */
public class FinishOnDismissListener implements DialogInterface.OnDismissListener {
  private final Activity activity;
  /**
   * Fixed at construction; it selects what onDismiss does.
   */
  private final int kind;

  public FinishOnDismissListener(Activity activity, int kind) {
    this.activity = activity;
    this.kind = kind;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    // Any dismissal, by button, back or outside tap, finishes the activity when kind is 1; other
    // kinds do nothing.
    if (kind == 1) activity.finish();
  }
}
