/*
 * Enables pull-to-refresh on every scroll only while the list's first attached child sits at or
 * below the list's top edge.
 */
package app.main.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tallelio.ioscontacts.contactsiphone.R
import com.tallelio.ioscontacts.contactsiphone.feature.main.MainActivity

class SwipeRefreshScrollListener(private val activity: MainActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // An empty list counts as top 0 and keeps refresh on. A first child scrolled 40 pixels up
        // has top -40, which disables refresh.
        val top = if (recyclerView.childCount == 0) 0 else recyclerView.getChildAt(0).top
        activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
            .isEnabled = top >= 0
    }
}
