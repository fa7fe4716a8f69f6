/*
 * Every ACTION_UP calls onClick without checking where the finger lifted.
 */
package base

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Installed with setOnTouchListener: a touch that ends on the view counts as a click.
 */
abstract class ClickListenerBase : View.OnTouchListener {

    abstract fun onClick(view: View)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) onClick(view)
        // Returning true for every event keeps the whole gesture here, so the view's own click and
        // long-press handling never runs.
        return true
    }
}
