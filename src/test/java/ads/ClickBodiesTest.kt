/*
 * Clicks each body of the SDK's shared click listeners, ActionClickListener and ClickDispatcher,
 * whose integer argument selects which body runs, and checks the effect on its target. Screens, a
 * contacts row, the country picker, a cards page and debug fragments are built under Robolectric
 * with ScreenTestRule applied. The rating dialogs are reached by pressing back in the main
 * activity and are closed through their No buttons.
 */
package ads

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.RatingBar
import app.dialog.RatingDialog
import app.dialog.RatingFeedbackDialog
import com.calldorado.blocking.BlockFromCallLogActivity
import com.calldorado.blocking.BlockFromContactsActivity
import com.calldorado.blocking.BlockFromContactsAdapter
import com.calldorado.blocking.BlockedNumberActivity
import com.calldorado.blocking.CountryPickerDialog
import com.calldorado.ui.debug_dialog_items.debug_fragments.AdFragment
import com.calldorado.ui.debug_dialog_items.debug_fragments.HistoryClearDebugFragment
import com.calldorado.ui.debug_dialog_items.debug_fragments.HistoryDebugFragment
import com.calldorado.ui.settings.LicensesActivity
import com.calldorado.ui.shared_wic_aftercall.viewpager.pages.cards_page.CardsViewPage
import com.calldorado.util.history.HistoryModel
import com.calldorado.util.history.HistoryUtil
import com.tallelio.ioscontacts.contactsiphone.R
import com.tallelio.ioscontacts.contactsiphone.ScreenTestRule
import com.tallelio.ioscontacts.contactsiphone.feature.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The merged click bodies of the SDK's screens and the rating dialogs, clicked on their targets. */
@RunWith(RobolectricTestRunner::class)
class ClickBodiesTest {
    @get:Rule
    val rule = ScreenTestRule()
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun sdkScreensCloseAndContactsBackClosesTheSearchFirst() {
        // Each activity is paired with the kind whose body finishes it; the number differs per
        // screen because one number selects one body.
        val screens = listOf(BlockFromCallLogActivity::class.java to 2, BlockedNumberActivity::class.java to 3, LicensesActivity::class.java to 5)
            .map { (type, kind) -> Robolectric.buildActivity(type).setup().get().also { ActionClickListener(it, kind).onClick(View(it)) } }
        assertTrue(screens.all { it.isFinishing })
        val contacts = Robolectric.buildActivity(BlockFromContactsActivity::class.java).setup().get()
        // With a search open, the first back click only closes the search; the second, with
        // searching now false, finishes the activity.
        contacts.searching = true
        ClickDispatcher(contacts, 1).onClick(View(contacts))
        assertFalse(contacts.searching || contacts.isFinishing)
        ClickDispatcher(contacts, 1).onClick(View(contacts))
        assertTrue(contacts.isFinishing)
    }

    @Test
    fun sdkViewClicksReachTheirTargets() {
        val view = View(app)
        val handlers = listOf(ClickHandler(), ClickHandler())
        ActionClickListener(handlers[0], 0).onClick(view)
        ClickDispatcher(handlers[1], 0).onClick(view)
        // Kind 1 with a context target stores both the context and the clicked view in
        // ContextClickHandler's static fields, which is why the assertion reads them from the
        // class.
        ActionClickListener(app, 1).onClick(view)
        assertEquals(listOf(view, view, app, view), listOf(handlers[0].clicked, handlers[1].clicked, ContextClickHandler.context, ContextClickHandler.clicked))
        // Kind 2 on a contacts row toggles its check box, which starts unchecked.
        val row = BlockFromContactsAdapter.ViewHolder().apply { checkBox = CheckBox(app) }
        ClickDispatcher(row, 2).onClick(view)
        assertTrue(row.checkBox.isChecked)
        // The picker is shown first so that kind 3 closing it is what the assertion observes.
        val picker = CountryPickerDialog(app).apply { show() }
        ClickDispatcher(picker, 3).onClick(view)
        assertFalse(picker.isShowing)
        val page = CardsViewPage()
        // Kind 6 hands the clicked view to the page, which keeps it as tapped.
        ClickDispatcher(page, 6).onClick(view)
        assertSame(view, page.tapped)
    }

    @Test
    fun debugPagesInsertAndClearHistoryAndClearTheAdCache() {
        val history = HistoryDebugFragment().apply { context = app }
        // Kind 4 on the history page inserts one entry and reports the result in a toast; the
        // entry carries the app's package name and a version string built from its own version
        // code.
        ActionClickListener(history, 4).onClick(View(app))
        assertEquals("Inserted with success = true", ShadowToast.getTextOfLatestToast())
        val entry = history.shown.single() as HistoryModel
        assertEquals(listOf(app.packageName, "1.0.${entry.versionCode}"), listOf(entry.appId, entry.appVersion))
        val page = HistoryClearDebugFragment().apply { context = app }
        // Kind 5 clears both the page's shown list and the stored history.
        ClickDispatcher(page, 5).onClick(View(app))
        assertTrue(page.shown.isEmpty() && HistoryUtil.getHistory(app).isEmpty())
        // The same kind 4 on AdFragment empties the ad cache instead, so the body chosen depends
        // on the target's type as well as the number.
        val ads = AdFragment().apply { a = app; i.c().ads.add("ad") }
        ClickDispatcher(ads, 4).onClick(View(app))
        assertTrue(ads.i.c().ads.isEmpty())
        assertEquals("Ad Cache Cleared", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun ratingDialogsCloseOnNo() {
        Robolectric.buildActivity(MainActivity::class.java).setup().get().onBackPressed()
        val rating = ShadowDialog.getLatestDialog() as RatingDialog
        val star = rating.findViewById<RatingBar>(R.id.star)
        // A two-star rating is set through the listener, with fromUser true, before No is tapped
        // on the rating dialog.
        star.onRatingBarChangeListener.onRatingChanged(star, 2f, true)
        rating.findViewById<View>(R.id.relativeNo).performClick()
        assertFalse(rating.isShowing)
        // The feedback dialog only becomes the latest dialog once the main looper has run its
        // pending work.
        shadowOf(Looper.getMainLooper()).idle()
        val feedback = ShadowDialog.getLatestDialog() as RatingFeedbackDialog
        feedback.findViewById<View>(R.id.relativeNo).performClick()
        assertFalse(feedback.isShowing)
    }
}
