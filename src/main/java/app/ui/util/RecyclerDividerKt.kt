/*
 * Shows a top divider only while a visible RecyclerView has scrolled down past twice the divider's
 * height, checking once on attach and again on every scroll event.
 */
package app.ui.util

import android.view.View
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.attachTopDivider(divider: View) {
    updateTopDivider(divider)
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
            this@attachTopDivider.updateTopDivider(divider)
        }
    })
}

fun RecyclerView.updateTopDivider(divider: View) {
    if (visibility != View.VISIBLE) {
        if (divider.visibility != View.GONE) {
            divider.visibility = View.GONE
        }
        return
    }

    // Example: with a 3px divider the offset must exceed 6, while an unmeasured divider of height
    // 0 shows at any offset above zero.
    val shouldShowDivider =
        computeVerticalScrollOffset() > divider.measuredHeight * 2

    if (shouldShowDivider) {
        if (divider.visibility != View.VISIBLE) {
            divider.visibility = View.VISIBLE
        }
    } else {
        if (divider.visibility != View.GONE) {
            divider.visibility = View.GONE
        }
    }
}
