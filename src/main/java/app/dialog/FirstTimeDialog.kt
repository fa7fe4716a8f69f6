/*
 * Builds a non-cancelable welcome dialog themed from the night-mode setting and sized to 80
 * percent of the screen width, with an agree button and a privacy policy link.
 */
package app.dialog

import ads.ActionClickListener
import ads.AdHelper
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import app.contacts.nav.Navigator
import app.ui.theme.isNightMode
import app.ui.theme.screenSize
import com.tallelio.ioscontacts.contactsiphone.R
import com.tallelio.ioscontacts.contactsiphone.common.widget.LsTextView

class FirstTimeDialog(
    activity: Activity,
    settings: AdHelper,
    private val navigator: Navigator,
    val onDismiss: (Dialog) -> Unit
) : Dialog(activity, getTheme(settings, activity)) {

    /**
     * getTheme lives here because it runs inside the Dialog superclass call, before any instance
     * exists.
     */
    companion object {

        const val THEME_SYSTEM = 0

        // Mode 0 forces the night style, 1 the day style, other values follow isNightMode.
        private fun getTheme(settings: AdHelper, activity: Activity): Int =
            when (settings.nightMode.get()) {
                THEME_SYSTEM -> R.style.SheetDialog_Night
                1 -> R.style.SheetDialog
                else -> if (activity.isNightMode()) R.style.SheetDialog_Night else R.style.SheetDialog
            }
    }

    init {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_first_time, null)
        setContentView(view)

        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = attributes
            // On a 1080 pixel wide screen this gives 864 pixels.
            params.width = (screenSize(activity).x * .8).toInt()
            attributes = params
        }

        // Back presses and outside touches can't close it, so it stays open until a button's
        // handler acts.
        setCancelable(false)

        findViewById<CardView>(R.id.viewAgree).setOnClickListener(ActionClickListener(this, 6))

        findViewById<LsTextView>(R.id.textPrivacy).setOnClickListener {
            // The link leaves the dialog open.
            navigator.openPrivacyPolicy()
        }
    }
}
