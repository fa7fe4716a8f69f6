/*
 * Checks three view helpers on a Robolectric activity. A debounced click listener lets one click
 * through until queued main-looper work has run. A top divider follows the list's scroll position
 * and its visibility. TypefaceCache builds each typeface once and hands the same object back
 * afterwards.
 */
package app.ui.util

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ViewUtilsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun debouncedClickLetsOneThroughUntilTheNextFrame() {
        val view = View(activity).also { activity.setContentView(it) }
        var clicks = 0
        view.setOnClickDebounced { clicks++ }
        view.performClick()
        // The second click arrives before the main looper has run and is swallowed.
        view.performClick()
        assertEquals(1, clicks)
        // Running the queued main-looper work lets the next click through again.
        shadowOf(Looper.getMainLooper()).idle()
        view.performClick()
        assertEquals(2, clicks)
    }

    @Test
    fun topDividerShowsOnceTheListIsScrolledAndHidesWithTheList() {
        // Fifty rows of 100 px in a list 400 px high give the list room to scroll.
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = 50
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(View(activity).apply { layoutParams = ViewGroup.LayoutParams(-1, 100) }) {}
            }
        }
        activity.setContentView(FrameLayout(activity).apply { addView(list, -1, 400) })
        // Layout has to run before scrolling, or scrollBy has nothing laid out to move.
        shadowOf(Looper.getMainLooper()).idle()
        val divider = View(activity).apply { measure(View.MeasureSpec.makeMeasureSpec(2, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2, View.MeasureSpec.EXACTLY)) }
        list.attachTopDivider(divider)
        // At the top of the list the divider is GONE.
        assertEquals(View.GONE, divider.visibility)
        // After 300 px of scrolling the list is no longer at its top, so the divider shows.
        list.scrollBy(0, 300)
        assertEquals(View.VISIBLE, divider.visibility)
        list.visibility = View.INVISIBLE
        // An invisible list hides the divider whatever the scroll position is.
        list.updateTopDivider(divider)
        assertEquals(View.GONE, divider.visibility)
    }

    @Test
    fun typefaceIsMadeOnceAndCached() {
        // The first call builds the typeface and stores it in cache under its name; later calls
        // return that same object.
        val typeface = TypefaceCache.loadTypeface("sans-serif-medium")
        assertSame(typeface, TypefaceCache.loadTypeface("sans-serif-medium"))
        assertSame(typeface, TypefaceCache.cache["sans-serif-medium"])
    }
}
