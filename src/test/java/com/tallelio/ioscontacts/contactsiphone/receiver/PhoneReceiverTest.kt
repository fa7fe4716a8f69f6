/*
 * Drives the app's caller-ID integration under Robolectric: a test either sends a PHONE_STATE
 * broadcast and inspects the view read back through CalldoradoApplication.d(app).j, or starts the
 * main screen and reads the opt-in preferences and the log. Tests prepare data by writing to the
 * DAO and preferences of the application's generated singleton component before broadcasting. The
 * shown view then follows later DAO writes by itself, so the assertions after an update need no
 * second broadcast. The rule is built with grantAll = false, and the one test that needs
 * permissions grants them itself.
 */
package com.tallelio.ioscontacts.contactsiphone.receiver

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.contacts.nav.SingletonCImpl
import com.calldorado.CalldoradoApplication
import com.tallelio.ioscontacts.contactsiphone.R
import com.tallelio.ioscontacts.contactsiphone.ScreenTestRule
import com.tallelio.ioscontacts.contactsiphone.calldorado.CalldoradoView
import com.tallelio.ioscontacts.contactsiphone.feature.detail.DetailActivity
import com.tallelio.ioscontacts.contactsiphone.feature.main.MainActivity
import generated.ComponentOwner
import model.Contact
import model.ContactName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSettings

/**
 * The caller-ID SDK's side: a phone-state broadcast hands it the app's after-call view (unless its
 * switch is off), the view lists the starred contacts, and the start hands it the accepted
 * conditions and logs its permission answer.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneReceiverTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored value, so every read goes through the current application's
     * component.
     */
    private val singleton get() = (app as ComponentOwner).generatedComponent as SingletonCImpl
    private val dao get() = singleton.appDaoProvider.get()

    @get:Rule
    val screen = ScreenTestRule(grantAll = false)

    private fun phoneStateBroadcast() {
        app.sendBroadcast(Intent("android.intent.action.PHONE_STATE"))
        // Runs the main-looper work the broadcast queued, so the receiver has finished before the
        // caller reads the result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The lookup key is "k" plus the id, so contact 3 gets "k3", which is the value the tap test
     * expects in the detail intent.
     */
    private fun contact(id: Long, name: String, starred: Boolean) =
        Contact(id = id, lookupKey = "k$id", structuredName = ContactName(id, name, null, null, name), starred = starred)

    /** The names the view's list shows, after laying it out as the SDK's window would. */
    private fun rows(root: View): List<TextView> {
        // A height spec of 0 is MeasureSpec UNSPECIFIED, so the list may grow to fit every row.
        // Laying it out at its measured height then gives each row a child view to read.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), 0)
        root.layout(0, 0, 720, root.measuredHeight)
        val records = root.findViewById<RecyclerView>(R.id.records)
        // Only rows the RecyclerView has laid out are children, so this list depends on the layout
        // done just above.
        return (0 until records.childCount).map { records.getChildAt(it).findViewById<TextView>(R.id.textDisplay) }
    }

    private fun names(root: View) = rows(root).map { it.text.toString() }

    /** The view put in a window, as the SDK's call screen puts it. */
    private fun shown(root: View) = root.also { Robolectric.setupActivity(Activity::class.java).setContentView(it) }

    @Test
    fun broadcastGivesTheSdkTheCallViewAndTheSwitchTakesItBack() {
        phoneStateBroadcast()
        val view = CalldoradoApplication.d(app).j
        assertTrue(view is CalldoradoView)
        assertNotNull(view!!.rootView.findViewById<RecyclerView>(R.id.records).adapter)

        // Writing false under this key in the SDK's stats preferences is the switch. After the
        // next broadcast, no view is handed over.
        app.getSharedPreferences("cdo_config_stats", 0).edit().putBoolean("nativeActionString", false).commit()
        phoneStateBroadcast()
        assertNull(CalldoradoApplication.d(app).j)
    }

    @Test
    fun callViewListsStarredContactsInTheSortOrderAndATapOpensTheDetail() {
        dao.insert(contact(1L, "Bob", true), contact(2L, "anna", true), contact(3L, "Carl", false))
        // The assertions below expect sortOrder 1 to list names descending, ignoring case (Carl,
        // Bob, anna), and sortOrder 0 to list them ascending (anna, Carl).
        singleton.prefsProvider.get().sortOrder.set(1)
        phoneStateBroadcast()
        val root = shown(CalldoradoApplication.d(app).j!!.rootView)
        assertEquals(listOf("Bob", "anna"), names(root))

        // each change of the database is listed again, in the sort order set at that time
        dao.update(contact(3L, "Carl", true))
        // No broadcast happens between the update and this check: the view re-queries the starred
        // contacts when the DAO changes.
        assertEquals(listOf("Carl", "Bob", "anna"), names(root))
        singleton.prefsProvider.get().sortOrder.set(0)
        dao.update(contact(1L, "Bob", false))
        // Bob is unstarred and the order is now ascending, so only anna and Carl remain, in that
        // order.
        assertEquals(listOf("anna", "Carl"), names(root))

        // Row 1 of (anna, Carl) is Carl, contact 3, so the detail intent must carry id 3 and
        // lookup key "k3".
        rows(root)[1].performClick()
        val detail = shadowOf(app).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, detail.component!!.className)
        assertEquals(3L, detail.getLongExtra("id", -1L))
        assertEquals("k3", detail.getStringExtra("lookupKey"))
    }

    @Test
    fun callViewNamesTakeTheThemesTextColourLightAndDark() {
        dao.insert(contact(1L, "Bob", true))
        // Each pair is a night-mode setting and the text colour the name must then have: 1 gives
        // black and 0 gives white. A fresh broadcast rebuilds the view for each setting.
        for ((nightMode, colour) in listOf(1 to Color.BLACK, 0 to Color.WHITE)) {
            singleton.prefsProvider.get().nightMode.set(nightMode)
            phoneStateBroadcast()
            assertEquals(colour, rows(shown(CalldoradoApplication.d(app).j!!.rootView)).single().currentTextColor)
        }
    }

    @Test
    fun callViewRebuildsItsListOnlyWhileAWindowShowsIt() {
        dao.insert(contact(1L, "Bob", true))
        phoneStateBroadcast()
        val view = CalldoradoApplication.d(app).j!!
        view.rootView
        val root = shown(view.rootView)
        var rebuilds = 0
        // Counts full-list notifications from the adapter, so that each rebuild caused by a DAO
        // change can be seen.
        root.findViewById<RecyclerView>(R.id.records).adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { rebuilds++ }
        })
        dao.update(contact(1L, "Bob", false))
        // One update while the view is in a window triggers exactly one rebuild.
        assertEquals(1, rebuilds)
        (root.parent as ViewGroup).removeView(root)
        dao.update(contact(1L, "Bob", true))
        // Once the view has left its window, a further update leaves the count at 1.
        assertEquals(1, rebuilds)
    }

    @Test
    fun startHandsTheSdkTheConditionsAndLogsThatItsPermissionsAreGranted() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE)
        // Overlay permission is granted as well as the runtime permissions, so the start has every
        // permission the SDK's answer checks.
        ShadowSettings.setCanDrawOverlays(true)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Setting up the main screen records acceptance of both the EULA and the privacy policy in
        // these preferences.
        val optIn = app.getSharedPreferences("optin_prefs", 0)
        assertTrue(optIn.getBoolean("optin_eula_accepted", false))
        assertTrue(optIn.getBoolean("optin_pp_accepted", false))
        // Collects the init messages logged under this tag. The last one must report true, because
        // every permission was granted above.
        fun answers() = ShadowLog.getLogsForTag("Main12345").map { it.msg }.filter { it.startsWith("Init Calldorado done") }
        assertEquals("Init Calldorado done: true", answers().last())
    }
}
