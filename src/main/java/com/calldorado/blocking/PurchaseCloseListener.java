// An R8-merged lambda class of the app that the build placed in the caller-ID SDK's package
// com.calldorado.blocking: the purchase screen's click action (kind 13: the close button).
package com.calldorado.blocking;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tallelio.ioscontacts.contactsiphone.feature.main.MainActivity;

/**
 * A click handler that acts only for kind 13; clicks with any other kind are ignored.
 */
public class PurchaseCloseListener implements View.OnClickListener {
  private final Activity activity;
  private final int kind;

  public PurchaseCloseListener(Activity activity, int kind) {
    this.activity = activity;
    this.kind = kind;
  }

  /**
   * Opened over the main screen (Navigator.openPurchase's "isKill"), close only leaves. Opened by
   * the first-run flow on a cleared task, it opens the main screen first, with "key" NONE so that
   * the main screen does not open this screen again.
   */
  @Override
  public void onClick(View v) {
    if (kind == 13) {
      // A missing isKill extra reads as false, so the main screen is opened first.
      if (!activity.getIntent().getBooleanExtra("isKill", false)) {
        activity.startActivity(new Intent(activity, MainActivity.class).putExtra("key", MainActivity.NONE));
      }
      // For kind 13 the purchase screen always finishes, after startActivity when that runs.
      activity.finish();
    }
  }
}
