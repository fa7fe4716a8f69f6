/*
 * Runs as a TimerTask that polls for overlay permission. Once it is granted on API 23 or above,
 * the task cancels the timer and itself, runs the activity's init hook, and starts IapActivity
 * with key 0 in a fresh task.
 */
package app.main.ui

import android.content.Intent
import android.os.Build
import android.provider.Settings
import com.tallelio.ioscontacts.contactsiphone.feature.iap.IapActivity
import com.tallelio.ioscontacts.contactsiphone.feature.main.MainActivity
import java.util.Timer
import java.util.TimerTask
import app.ui.theme.runOrNull

class OverlayPermissionChecker(private val activity: MainActivity, private val timer: Timer) : TimerTask() {
    override fun run() {
        with(activity) {
            // canDrawOverlays exists only from API 23, so the version check must come first; below
            // that, every tick does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                Settings.canDrawOverlays(activity)
            ) runOrNull {
                // Cancelling both the timer and this task keeps later ticks from starting
                // IapActivity again.
                timer.cancel()
                cancel()
                initCalldorado()
                Intent(activity, IapActivity::class.java).run {
                    putExtra("key", 0)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    // CLEAR_TASK together with NEW_TASK clears the current task, so the main
                    // activity does not remain beneath IapActivity.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    startActivity(this)
                }
            }
        }
    }
}
