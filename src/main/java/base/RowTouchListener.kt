/*
 * Watches a RecyclerView's touches without taking them: on ACTION_UP it finds the row under the
 * finger and hands it and its adapter position to action.
 */
package base

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Reports the row under a finished touch, with its adapter position, to the action.
 */
open class RowTouchListener(private val action: (View, Int) -> Unit) : RecyclerView.OnItemTouchListener {

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.action == MotionEvent.ACTION_UP) {
            val child = rv.findChildViewUnder(e.x, e.y) ?: return false
            val position = rv.getChildAdapterPosition(child)
            // NO_POSITION, as for a row being removed, is skipped.
            if (position != RecyclerView.NO_POSITION) action(child, position)
        }
        // Returning false never claims the gesture, so the rows and scrolling still receive it.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
