/*
 * Lets the user edit their stored name in a non-cancelable dialog themed from the night-mode
 * setting. The field starts with settings.yourName. Save writes the trimmed text back, closes the
 * dialog and calls onOkay, while cancel closes it and runs onCancel without saving.
 */
package app.dialog

import ads.AdHelper
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import app.ui.theme.isNightMode
import app.ui.theme.screenSize
import com.tallelio.ioscontacts.contactsiphone.R
import kotlinx.android.synthetic.main.dialog_name.view.*

class NameDialog(
    private val activity: Activity,
    private val settings: AdHelper,
    private val onOkay: () -> Unit
) : Dialog(activity, getTheme(settings, activity)) {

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

    // This is fixed to NoOpAction, so cancelling only closes the dialog.
    private val onCancel: () -> Unit = NoOpAction

    init {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_name, null)
        setContentView(view)

        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = attributes
            // This is wider than the welcome dialog: 90 percent, for example 972 pixels on a 1080
            // pixel screen.
            params.width = (screenSize(activity).x * .9).toInt()
            attributes = params
        }

        // Back presses and outside touches do not close it.
        setCancelable(false)

        view.editName.setText(settings.yourName.get())

        // Keeps the name, dismisses, then runs onOkay.
        view.save.setOnClickListener {
            // Trims the edges, so " ab " is saved as "ab".
            settings.yourName.set(view.editName.text.toString().trim())
            dismiss()
            onOkay.invoke()
        }

        view.cancel.setOnClickListener {
            dismiss()
            onCancel.invoke()
        }
    }
}
