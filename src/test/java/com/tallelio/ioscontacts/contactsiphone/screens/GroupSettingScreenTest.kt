/*
 * Drives the screens under Robolectric as a user would: the main screen is built, a tap on Groups
 * opens the favourites screen, and its settings button opens Settings. Each screen is built from
 * the intent the one before it started. All three stay alive, so a change made in Settings can be
 * checked in both the favourites list and the main list. setUp seeds three contacts, two of them
 * starred, and every expected name, id and key traces back to that seed. Lists are laid out, and
 * the main looper is idled, wherever rows or posted updates must exist before an assertion.
 */
package com.tallelio.ioscontacts.contactsiphone.screens

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.contacts.nav.SingletonCImpl
import com.afollestad.materialdialogs.MaterialDialog
import com.tallelio.ioscontacts.contactsiphone.R
import com.tallelio.ioscontacts.contactsiphone.ScreenTestRule
import com.tallelio.ioscontacts.contactsiphone.feature.detail.DetailActivity
import com.tallelio.ioscontacts.contactsiphone.feature.group.GroupActivity
import com.tallelio.ioscontacts.contactsiphone.feature.iap.IapActivity
import com.tallelio.ioscontacts.contactsiphone.feature.main.MainActivity
import com.tallelio.ioscontacts.contactsiphone.feature.setting.SettingActivity
import generated.ComponentOwner
import model.Contact
import model.ContactName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The favourites and settings screens, reached as a user does: main screen, Groups, Settings. */
@RunWith(RobolectricTestRunner::class)
class GroupSettingScreenTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Reached through the application's generated component; the screens built afterwards list
     * what is inserted through it.
     */
    private val dao get() = ((app as ComponentOwner).generatedComponent as SingletonCImpl).appDaoProvider.get()

    @get:Rule
    val screen = ScreenTestRule()

    @Before
    fun setUp() {
        // Ann and Zed are starred and Bob is not, so the favourites show two names and the main
        // list shows three.
        dao.insert(person(1, "Ann", true), person(2, "Bob", false), person(3, "Zed", true))
    }

    /**
     * The lookup key is "k" plus the id, so contact 3 gets "k3", which the detail test reads back.
     */
    private fun person(id: Long, name: String, starred: Boolean) =
        Contact(id = id, lookupKey = "k$id", structuredName = ContactName(id, name, null, null, name), starred = starred)

    private fun tap(view: View) {
        // Delivers one up event at (0, 0), with no down event before it, straight to the view.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
    }

    /**
     * Reads the adapter's data rather than laid-out rows, so no layout is needed; any item that is
     * not a Contact makes the cast throw.
     */
    private fun names(list: RecyclerView) = (list.adapter as adapter.AlphabetAdapter).data.map { (it as Contact).displayName() }

    /** The screen the last click started, opened from the intent it was given. */
    private fun <T : Activity> follow(screen: Class<T>): T {
        // Removes one intent from the application's record of started activities; with none it is
        // null, and the next line throws.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(screen.name, intent.component!!.className)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    /** Main screen, then Groups, then the favourites' settings button. */
    private fun mainGroupSettings(): Triple<MainActivity, GroupActivity, SettingActivity> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Drops whatever the main screen started while being set up, so the next intent taken is
        // the one the Groups tap starts.
        shadowOf(app).clearNextStartedActivities()
        tap(main.findViewById(R.id.textGroup))
        val group = follow(GroupActivity::class.java)
        group.findViewById<View>(R.id.textSetting).performClick()
        return Triple(main, group, follow(SettingActivity::class.java))
    }

    /**
     * Opens the sort dialog from its Settings row, picks a row by index and confirms; the checks
     * show that 0 sorts ascending and 1 descending.
     */
    private fun pickSort(settings: SettingActivity, choice: Int) {
        settings.findViewById<View>(R.id.viewSorted).performClick()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        val choices = dialog.findViewById<RecyclerView>(com.afollestad.materialdialogs.R.id.md_recyclerview_content)
        // The dialog's list has no child rows until it is measured and laid out; with no
        // scrolling, the child index equals the choice index.
        choices.measure(0, 0); choices.layout(0, 0, 720, 1200)
        choices.getChildAt(choice).performClick()
        dialog.findViewById<View>(com.afollestad.materialdialogs.R.id.md_button_positive).performClick()
        // Runs what the confirmation posted to the main thread before the caller reads lists and
        // labels.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun favouritesFollowTheSortDialogAsTheMainListDoes() {
        val (main, group, settings) = mainGroupSettings()
        val favourites = group.findViewById<RecyclerView>(R.id.contacts)
        val contacts = main.findViewById<RecyclerView>(R.id.contacts)
        assertEquals(listOf("Ann", "Zed"), names(favourites))

        pickSort(settings, 1)
        assertEquals(1, settings.prefs.sortOrder.get())
        assertEquals("Name Z-A", settings.findViewById<TextView>(R.id.textSorted).text.toString())
        // Both lists reorder, the main one even though another screen is in front, since it stays
        // alive.
        assertEquals(listOf("Zed", "Ann"), names(favourites))
        assertEquals(listOf("Zed", "Bob", "Ann"), names(contacts))

        pickSort(settings, 0)
        assertEquals(0, settings.prefs.sortOrder.get())
        assertEquals(listOf("Ann", "Zed"), names(favourites))
        assertEquals(listOf("Ann", "Bob", "Zed"), names(contacts))
    }

    @Test
    fun aFavouriteOpensItsDetailAndThePrivacyLinkItsPage() {
        val (_, group, _) = mainGroupSettings()
        val favourites = group.findViewById<RecyclerView>(R.id.contacts)
        // Laid out so the rows exist; child 1 is Zed, second in A-Z order, hence id 3 and key
        // "k3".
        favourites.measure(0, 0); favourites.layout(0, 0, 720, 1200)
        favourites.getChildAt(1).findViewById<View>(R.id.textDisplay).performClick()
        val detail = follow(DetailActivity::class.java)
        assertEquals(3L, detail.intent.getLongExtra("id", 0))
        assertEquals("k3", detail.intent.getStringExtra("lookupKey"))

        // follow consumed the detail launch, so the next intent taken is the privacy link's.
        group.findViewById<View>(R.id.textPrivacy).performClick()
        assertEquals("https://policy.example/privacy", shadowOf(app).nextStartedActivity.dataString)
    }

    private fun isDark(activity: Activity): Boolean {
        val light = TypedValue()
        // isLightTheme resolves to data 0 when false, so 0 means a dark theme.
        activity.theme.resolveAttribute(androidx.appcompat.R.attr.isLightTheme, light, true)
        val background = (activity.window.decorView.background as ColorDrawable).color
        // The window background must agree: its luminance is below 0.5 exactly when the theme is
        // dark, and the cast throws if the background is not a plain colour.
        assertEquals(light.data == 0, android.graphics.Color.luminance(background) < 0.5f)
        return light.data == 0
    }

    @Test
    fun eachThemeRadioStoresItsModeAndTheNextScreenShowsIt() {
        val (_, group, settings) = mainGroupSettings()
        assertFalse(isDark(group))
        // Mode 0 is dark and 1 is light; only screens created after the click are checked.
        for ((radio, mode, dark) in listOf(Triple(R.id.darkMode, 0, true), Triple(R.id.lightMode, 1, false))) {
            settings.findViewById<RadioButton>(radio).performClick()
            assertEquals(mode, settings.prefs.nightMode.get())
            settings.findViewById<View>(R.id.viewIap).performClick()
            assertEquals(dark, isDark(follow(IapActivity::class.java)))
            // the main screen's text takes the theme's primary colour
            val name = Robolectric.buildActivity(MainActivity::class.java).setup().get().findViewById<TextView>(R.id.textName)
            assertEquals(dark, android.graphics.Color.luminance(name.currentTextColor) > 0.5f)
        }
        // automatic follows the system's night mode
        settings.findViewById<RadioButton>(R.id.autoMode).performClick()
        assertEquals(2, settings.prefs.nightMode.get())
        // Mode 2 follows the system configuration, so switching the device to night makes the next
        // new screen dark.
        RuntimeEnvironment.setQualifiers("+night")
        assertTrue(isDark(Robolectric.buildActivity(GroupActivity::class.java).setup().get()))
    }

    @Test
    fun settingsRowsSendTheirIntentsAndBackCloses() {
        val (_, _, settings) = mainGroupSettings()
        fun open(row: Int): Intent {
            settings.findViewById<View>(row).performClick()
            val started = shadowOf(app).nextStartedActivity
            // A row that starts a chooser is checked by the intent wrapped inside it.
            return if (started.action == Intent.ACTION_CHOOSER) started.getParcelableExtra(Intent.EXTRA_INTENT)!! else started
        }
        assertEquals("market://details?id=com.tallelio.ioscontacts.contactsiphone", open(R.id.viewRateApp).dataString)
        val share = open(R.id.viewShare)
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("id=" + app.packageName))
        assertEquals("mailto:", open(R.id.viewFeedback).dataString)
        assertEquals("https://policy.example/privacy", open(R.id.viewPrivacy).dataString)
        assertEquals("com.calldorado.ui.settings.SettingsActivity", open(R.id.viewCDO).component!!.className)

        // the purchase row opens the purchase screen until the purchase is made
        settings.findViewById<View>(R.id.viewIap).performClick()
        follow(IapActivity::class.java)
        settings.prefs.isUpgraded.set(true)
        // Idled so that whatever the flag change posts runs before the row's visibility is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, settings.findViewById<View>(R.id.viewIap).visibility)

        tap(settings.findViewById(R.id.back))
        assertTrue(settings.isFinishing)
    }
}
