/*
 * Each test builds its subject directly and checks one observable effect. The analytics listener
 * passes an event on only if the owner lists its name. The keyboard observer must no longer be
 * registered once the lifecycle is destroyed. The contact action must start a view intent for the
 * contact's URI. The two comparators must order contacts by display name, one the reverse of the
 * other.
 */
package app

import ads.AdHelper
import analytics.AnalyticsEventListener
import analytics.AnalyticsOwner
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.contacts.nav.Navigator
import app.contacts.nav.OpenContactAction
import app.main.ui.LabelAscendingComparator
import app.main.ui.LabelDescendingComparator
import com.tallelio.ioscontacts.contactsiphone.common.util.keyboard.KeyboardVisibilityObserver
import messaging.MessageListener
import model.Contact
import model.ContactName
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rxprefs.RxPreferences

/** Analytics forwarding, the keyboard observer, opening a contact and the label comparators. */
@RunWith(RobolectricTestRunner::class)
class SmallPiecesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun analyticsForwardsOnlyTheOwnersEvents() {
        val got = mutableListOf<Pair<Int, String?>>()
        // The owner holds both the event names to pass on and the listener that receives them;
        // only "purchase" is registered.
        val owner = AnalyticsOwner().apply {
            eventNames += "purchase"
            // A forwarded event arrives as an integer kind plus a Bundle whose "events" entry
            // holds the event name; the test expects kind 2.
            listener = MessageListener { kind, data -> got += kind to data.getString("events") }
        }
        val listener = AnalyticsEventListener(owner)
        listener.onEvent("app", "purchase", Bundle(), 1L)
        // "screen_view" is not in eventNames, so no call is made for it.
        listener.onEvent("app", "screen_view", Bundle(), 2L)
        assertEquals(listOf(2 to "purchase"), got)
    }

    @Test
    fun keyboardObserverLeavesTheLifecycleOnDestroy() {
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override fun getLifecycle(): Lifecycle = registry
        }
        // The lifecycle is moved to RESUMED before the observer is added, so addObserver brings
        // the observer up to that state at once.
        owner.registry.currentState = Lifecycle.State.RESUMED
        owner.registry.addObserver(KeyboardVisibilityObserver())
        assertEquals(1, owner.registry.observerCount)
        // The count falling to 0 shows the observer is no longer registered once the lifecycle is
        // destroyed.
        owner.registry.currentState = Lifecycle.State.DESTROYED
        assertEquals(0, owner.registry.observerCount)
    }

    @Test
    fun openContactViewsThatContactInANewTask() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        // Navigator needs an AdHelper, which is built over the app's default preferences in both
        // RxPreferences and plain form.
        OpenContactAction(42L, Navigator(app, AdHelper(RxPreferences(prefs), prefs))).invoke()
        // Robolectric records the activity starts instead of performing them, and
        // nextStartedActivity takes the one this action made.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("content://com.android.contacts/contacts/42", intent.dataString)
        // Masking with the flag checks only that bit, since other flags may be set too. Starting
        // an activity from a non-activity context such as the application requires this flag.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    @Test
    fun labelComparatorsSortByNameIgnoringCase() {
        val contacts = listOf("bo", "Al", "cy").map { Contact(structuredName = ContactName(displayName = it)) }
        // The sorted contacts are read back through sortKey, so sortKey has to follow the display
        // name: ascending gives Al, bo, cy, and descending gives the exact reverse.
        assertEquals(listOf("Al", "bo", "cy"), contacts.sortedWith(LabelAscendingComparator()).map { it.sortKey })
        assertEquals(listOf("cy", "bo", "Al"), contacts.sortedWith(LabelDescendingComparator()).map { it.sortKey })
    }
}
