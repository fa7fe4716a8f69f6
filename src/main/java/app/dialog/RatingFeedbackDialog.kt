/*
 * Shows a cancelable feedback dialog with the default theme at 90 percent of the screen width. Its
 * yes button only closes it, while the no button goes to a ClickDispatcher that is given this
 * dialog.
 */
package app.dialog

import ads.AdHelper
import ads.ClickDispatcher
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import app.ui.theme.screenSize
import com.tallelio.ioscontacts.contactsiphone.R
import kotlinx.android.synthetic.main.dialog_rating_feedback.view.*

class RatingFeedbackDialog(
    private val activity: Activity,
    settings: AdHelper
) : Dialog(activity) {

    companion object {
        const val THEME_SYSTEM = 0
    }

    private var name = ""
    private var email = ""
    private var message = ""

    init {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_rating_feedback, null)
        setContentView(view)

        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = attributes
            // For example, this gives 972 pixels on a 1080 pixel wide screen.
            params.width = (screenSize(activity).x * .9).toInt()
            attributes = params
        }

        // Back or an outside touch closes the dialog just as the yes button does.
        setCancelable(true)

        view.relativeYes.setOnClickListener {
            dismiss()
        }

        view.relativeNo.setOnClickListener(ClickDispatcher(this, 8))
    }
}
