/*
 * Shows and removes a zero-size, transparent overlay dialog tied to an activity. lockHomeKey
 * creates and shows the dialog only when none is held, so repeated calls keep a single dialog.
 * unlockHomeKey dismisses it and drops the reference so the next lock creates a fresh one. The
 * dialog cannot be cancelled and consumes every touch dispatched to it.
 */
package ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.calldorado.util.ViewUtil;
import com.tallelio.ioscontacts.contactsiphone.R;

public class HomeKeyLock {

    private static final String TAG = "c9I";
    /**
     * Null means unlocked.
     */
    private LockDialog dialog = null;

    public void lockHomeKey(Activity activity) {

        if (dialog == null) {
            dialog = new LockDialog(activity, R.style.AlertDialogCustom);
            dialog.show();
        }

        Logger.debug(TAG, "Locking Homekey - dialog = " + dialog);
    }

    public void unlockHomeKey() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        Logger.debug(TAG, "Unlocking Homekey - dialog = " + dialog);
    }

    // Transparent, non-cancelable dialog that swallows all touch events
    public static class LockDialog extends AlertDialog {

        public LockDialog(Activity activity, int style) {
            super(activity, style);
            init(activity);
        }

        private void init(Activity activity) {

            WindowManager.LayoutParams params = getWindow().getAttributes();
            // The window type comes from ViewUtil.getOverlayWindowType(); a dim amount of 0 leaves
            // the screen behind undimmed.
            params.type = ViewUtil.getOverlayWindowType();
            params.dimAmount = 0.0f;

            // Zero width and height anchored at the bottom, so the window covers no visible area.
            params.width = 0;
            params.height = 0;
            params.gravity = Gravity.BOTTOM;

            getWindow().setAttributes(params);

            int flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

            // Every bit inside the 0xFFFFFF mask is replaced, so only FLAG_SHOW_WHEN_LOCKED and
            // FLAG_NOT_TOUCH_MODAL stay set among those bits; NOT_TOUCH_MODAL passes touches
            // outside the window on to windows behind it.
            getWindow().setFlags(flags, 0xFFFFFF);

            setOwnerActivity(activity);

            setCancelable(false);
        }

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Falls back to the dialog's own context when no owner activity is set.
            View contentView =
                    new FrameLayout(getOwnerActivity() == null ? getContext() : getOwnerActivity());
            contentView.setBackgroundColor(Color.TRANSPARENT);

            setContentView(contentView);
        }

        @Override
        public final boolean dispatchTouchEvent(MotionEvent ev) {
            // Returning true without calling super marks every touch as handled, so none reach the
            // content view.
            return true;
        }
    }
}
