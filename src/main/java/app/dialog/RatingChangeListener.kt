/*
 * Writes to the dialog's settings on every user change, so the stars given last are the ones kept.
 */
package app.dialog

import android.view.View
import android.widget.RatingBar

/**
 * Keeps the stars the user gives and marks the app as rated.
 */
class RatingChangeListener(private val dialog: RatingDialog, private val view: View) : RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
        // Programmatic changes, such as setting an initial rating, are ignored.
        if (!fromUser) return
        dialog.settings.ratingApp.set(rating)
        dialog.settings.checkRatingApp.set(true)
    }
}
