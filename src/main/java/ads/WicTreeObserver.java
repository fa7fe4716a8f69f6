/*
 * Waits for the first global layout of the WIC layout, then places its window against the right
 * edge, vertically centred or at a stored y offset, and attaches a WicTouchListener. The window
 * parameters passed in are changed in place. The observer removes itself on its first callback
 * whether or not it placed the window, so it acts once per registration.
 */
package ads;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calldorado.CalldoradoApplication;
import com.calldorado.configs.Configs;
import com.calldorado.ui.wic.WicTouchListener;
import com.calldorado.ui.wic.WICController;
import com.calldorado.ui.wic.WicLayoutBase;

import helpers.LogHelper;

/**
 * Positions the WIC window once its layout is done, attaches the touch
 * listener and then stops listening for layout changes.
 */
public class WicTreeObserver implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * A short tag used for every log line from this class.
     */
    private static final String TAG = "j8b";
    private Context context;
    private WindowManager windowManager;
    private ViewTreeObserver treeObserver;
    private ConstraintLayout layout;
    private WICController wicController;
    private WindowManager.LayoutParams layoutParams;
    /**
     * Set from relocateWic and cleared on first use, so the placement runs at most once.
     */
    private boolean pendingLocationRestore;
    private final GestureDetector gestureDetector;

    public WicTreeObserver(Context context, GestureDetector gestureDetector,
                           WindowManager windowManager, WindowManager.LayoutParams layoutParams,
                           ConstraintLayout layout, WicLayoutBase wicLayoutBase,
                           WICController wicController, boolean relocateWic,
                           ViewTreeObserver treeObserver) {
        Logger.d(TAG, "WICTreeObserver()");

        this.context = context;
        this.gestureDetector = gestureDetector;
        this.windowManager = windowManager;
        this.layoutParams = layoutParams;
        this.layout = layout;
        this.wicController = wicController;
        this.pendingLocationRestore = relocateWic;
        this.treeObserver = treeObserver;
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onGlobalLayout() {
        Logger.d(TAG, "onGlobalLayout()");
        // With a null layout or no pending restore, only the listener removal below runs.
        if (layout != null && pendingLocationRestore) {
            pendingLocationRestore = false;

            Configs configs = CalldoradoApplication.d(context.getApplicationContext()).a;

            LogHelper.appendAndLog(androidx.activity.LogLine.start("isCfgWindowLastLocationSetFromWIC() = "),
                    configs.j().g, TAG);

            KeyguardManager keyguardManager = (KeyguardManager)
                    context.getSystemService(Context.KEYGUARD_SERVICE);

            LogHelper.logWithFlag("isPhoneLocked ", keyguardManager
                    .inKeyguardRestrictedInputMode(), TAG);


            // With END gravity and CENTER_VERTICAL, y = 0 is the vertical centre and y is measured
            // from it.
            layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
            layoutParams.y = 0;

            // When configs.j().h is false, y takes the stored offset configs.j().e; when it is
            // true the window stays centred.
            if (!configs.j().h) {
                layoutParams.y = configs.j().e;
            }

            LogHelper.appendAndLog(androidx.activity.LogLine.start("wic start lp.y = ").append(layoutParams.y)
                    .append(", lp.x = ").append(layoutParams.x)
                    .append(", cfg.isFirstTimeWic()="), configs.j().h, TAG);

            // Setting windowAnimations only changes the params object; it has no effect until the
            // window manager receives them.
            layoutParams.windowAnimations = android.R.style.Animation_Translucent;

            // wicController.d() runs before the touch listener is attached.
            wicController.d();

            // The touch listener is only attached when wicController.e is non-null, so otherwise
            // the window gets no drag handling here.
            if (wicController.e != null) {
                layout.setOnTouchListener(new WicTouchListener(context, true, gestureDetector,
                        windowManager, null, layoutParams, layout));
            }
        }
        // Calling remove on an observer that is no longer alive throws IllegalStateException,
        // hence the isAlive check.
        if (treeObserver != null && treeObserver.isAlive()) {
            treeObserver.removeOnGlobalLayoutListener(this);
        }
    }

}
