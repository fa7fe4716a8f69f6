/*
 * Shows a cancelable rating prompt with the default dialog theme at 90 percent of the screen
 * width. A yes tap closes it and opens RatingFeedbackDialog with the same activity and settings.
 * The star bar and the no button are handed to listeners that are given this dialog.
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
import kotlinx.android.synthetic.main.dialog_rating.view.*

class RatingDialog(
    activity: Activity,
    val settings: AdHelper
) : Dialog(activity) {

    companion object {
        const val THEME_SYSTEM = 0
    }

    init {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_rating, null)
        setContentView(view)

        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = attributes
            params.width = (screenSize(activity).x * .9).toInt()
            attributes = params
        }

        setCancelable(true)

        view.star.setOnRatingBarChangeListener(RatingChangeListener(this, view))

        view.relativeYes.setOnClickListener {
            // The dialog is closed before the feedback dialog shows, so the two never stack.
            dismiss()
            RatingFeedbackDialog(activity, settings).show()
        }

        view.relativeNo.setOnClickListener(ClickDispatcher(this, 7))
    }
}
