/*
 * Tests the contact detail screen as a user reaches it. Contacts are written into the contacts
 * provider, the main screen is synced by a pull to refresh, and a row is tapped so that the detail
 * intent the main screen really sends is used to build DetailActivity. The tests then click the
 * screen's buttons and read back visibility, text, toasts, the dialogs it opens, the intents it
 * starts and permission requests. Favourite and refresh tests also check the provider and the
 * app's database afterwards, because the screen writes to the one and reads back from the other.
 */
package com.tallelio.ioscontacts.contactsiphone.screens

import android.Manifest
import android.app.Dialog
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds
import android.provider.ContactsContract.Data
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.main.ui.MainRefreshHandler
import com.tallelio.ioscontacts.contactsiphone.R
import com.tallelio.ioscontacts.contactsiphone.ScreenTestRule
import com.tallelio.ioscontacts.contactsiphone.feature.detail.DetailActivity
import com.tallelio.ioscontacts.contactsiphone.feature.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

/** The detail screen, opened from a row of the main screen over the contacts provider stand-in. */
@RunWith(RobolectricTestRunner::class)
class DetailScreenTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val resolver get() = app.contentResolver

    @get:Rule
    val screen = ScreenTestRule()

    /** Puts a contact on the phone; returns its raw contact id (the stand-in's contact id too). */
    private fun put(name: String, phones: List<String> = emptyList(), mails: List<String> = emptyList(),
                    note: String? = null, photo: Boolean = false): Long {
        // Each contact gets its own raw contact, and the id parsed from the returned URI is what
        // callers later use as the contact id.
        val rawId = ContentUris.parseId(resolver.insert(ContactsContract.RawContacts.CONTENT_URI,
            ContentValues().apply { put(ContactsContract.RawContacts.ACCOUNT_TYPE, "com.google") })!!)
        // Inserts one data row of the given mimetype for this raw contact. Byte arrays are stored
        // as blobs and every other value as its string, so 2 is stored as "2".
        fun row(mime: String, vararg pairs: Pair<String, Any>) = resolver.insert(Data.CONTENT_URI, ContentValues().apply {
            put(Data.RAW_CONTACT_ID, rawId); put(Data.MIMETYPE, mime)
            pairs.forEach { (k, v) -> if (v is ByteArray) put(k, v) else put(k, v.toString()) }
        })
        row(CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, "data1" to name)
        // In ContactsContract, data2 is the type column: 2 is Phone.TYPE_MOBILE, and 1 for email
        // below is Email.TYPE_HOME.
        phones.forEach { row(CommonDataKinds.Phone.CONTENT_ITEM_TYPE, "data1" to it, "data2" to 2) }
        mails.forEach { row(CommonDataKinds.Email.CONTENT_ITEM_TYPE, "data1" to it, "data2" to 1) }
        note?.let { row(CommonDataKinds.Note.CONTENT_ITEM_TYPE, "data1" to it) }
        // data15 is the Photo.PHOTO blob column. The photo only needs to exist, so that the screen
        // takes its photo path.
        if (photo) row(CommonDataKinds.Photo.CONTENT_ITEM_TYPE, "data15" to byteArrayOf(1, 2, 3))
        return rawId
    }

    /** The main screen, synced by a pull to refresh. */
    private fun main(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Calls the refresh handler directly, as a pull would, so that the provider rows are
        // synced into the app's list.
        MainRefreshHandler(main).onRefresh()
        // Runs the work the refresh posted, so that the list holds the contacts before any row is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle()
        // the start's purchase screen
        shadowOf(app).clearNextStartedActivities()
        // Started activities are cleared first, so the next started activity read by detail() is
        // the one the row tap asked for.
        return main
    }

    /** Taps the main screen's row [row] and starts the detail screen it asks for. */
    private fun detail(main: MainActivity, row: Int): DetailActivity {
        // Rows appear in the main list's order. In these tests, Ann, Bob and Cid end up at rows 0,
        // 1 and 2.
        laidOut(main.findViewById(R.id.contacts)).getChildAt(row).findViewById<View>(R.id.textDisplay).performClick()
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(DetailActivity::class.java, intent).setup().get()
    }

    /**
     * Both specs are 0, which is UNSPECIFIED, so the list measures freely. The fixed 720 by 1200
     * layout then creates child views for the rows that fit, which is what getChildAt needs.
     */
    private fun laidOut(list: RecyclerView): RecyclerView = list.apply { measure(0, 0); layout(0, 0, 720, 1200) }

    private fun text(activity: DetailActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun visibility(activity: DetailActivity, id: Int) = activity.findViewById<View>(id).visibility

    /** Picks the second number of the picker that the click opened, which must then close. */
    private fun pickSecond(): Dialog {
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Child 1 is the second number, so with numbers 555 and 666 the pick is 666.
        laidOut(dialog.findViewById(R.id.recyclerAddresses)).getChildAt(1).findViewById<View>(R.id.root).performClick()
        // The picker must close once a number is chosen. It is returned so the caller may inspect
        // it further.
        assertFalse(dialog.isShowing)
        return dialog
    }

    @Test
    fun showsPhotoOrAvatarNameCardsWithRowsOnlyAndNotes() {
        put("Ann Lee", listOf("555", "666"), listOf("ann@example.com"), note = "met at work", photo = true)
        put("Bob Stone")
        val main = main()

        val ann = detail(main, 0)
        // Ann has a photo row, so the photo view is shown and the generated avatar is hidden. Bob,
        // below, shows the reverse.
        assertEquals(View.VISIBLE, visibility(ann, R.id.avatar))
        assertEquals(View.GONE, visibility(ann, R.id.avatarUser))
        assertEquals("Ann Lee", text(ann, R.id.textDisplay))
        assertEquals(View.VISIBLE, visibility(ann, R.id.cardAddress))
        // Each of Ann's two phones becomes one row in the phone list.
        assertEquals(2, ann.findViewById<RecyclerView>(R.id.addresses).adapter!!.itemCount)
        assertEquals(View.VISIBLE, visibility(ann, R.id.cardMail))
        assertEquals("met at work", text(ann, R.id.textNotes))

        val bob = detail(main, 1)
        assertEquals(View.GONE, visibility(bob, R.id.avatar))
        assertEquals(View.VISIBLE, visibility(bob, R.id.avatarUser))
        assertEquals("Bob Stone", text(bob, R.id.textDisplay))
        assertEquals(View.GONE, visibility(bob, R.id.cardAddress))
        assertEquals(View.GONE, visibility(bob, R.id.cardMail))
        // With no note, the notes field shows the text "Notes" instead of being empty.
        assertEquals("Notes", text(bob, R.id.textNotes))
    }

    @Test
    fun callAndSmsToastWithNoNumberGoStraightWithOneAndPickWithSeveral() {
        put("Ann Lee", listOf("555", "666"))
        put("Bob Stone", listOf("777"))
        put("Cid Moss")
        val main = main()

        val cid = detail(main, 2)
        cid.findViewById<View>(R.id.viewCall).performClick()
        cid.findViewById<View>(R.id.viewMessage).performClick()
        // Both the call click and the message click on a contact with no number show a toast, and
        // neither starts an activity.
        assertEquals(2, ShadowToast.shownToastCount())
        assertEquals("Address is empty, please check again!", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)

        val bob = detail(main, 1)
        bob.findViewById<View>(R.id.viewCall).performClick()
        // With exactly one number, call and message start their intents straight away, with no
        // picker.
        shadowOf(app).nextStartedActivity.let { assertEquals(Intent.ACTION_CALL, it.action); assertEquals("tel:777", it.dataString) }
        bob.findViewById<View>(R.id.viewMessage).performClick()
        shadowOf(app).nextStartedActivity.let { assertEquals(Intent.ACTION_SENDTO, it.action); assertEquals("smsto:777", it.dataString) }

        val ann = detail(main, 0)
        ann.findViewById<View>(R.id.viewCall).performClick()
        pickSecond()
        assertEquals("tel:666", shadowOf(app).nextStartedActivity.dataString)
        ann.findViewById<View>(R.id.viewMessage).performClick()
        pickSecond()
        assertEquals("smsto:666", shadowOf(app).nextStartedActivity.dataString)
        // The separate send-message button behaves like the message button: it opens the picker
        // and sends an SMS to the chosen number.
        ann.findViewById<View>(R.id.viewSendMessage).performClick()
        pickSecond()
        assertEquals("smsto:666", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun aPhoneRowCallsAndWithoutThePhonePermissionAsksForIt() {
        put("Ann Lee", listOf("555", "666"))
        val ann = detail(main(), 0)
        val rows = laidOut(ann.findViewById(R.id.addresses))
        rows.getChildAt(1).findViewById<View>(R.id.root).performClick()
        assertEquals("tel:666", shadowOf(app).nextStartedActivity.dataString)

        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE)
        rows.getChildAt(0).findViewById<View>(R.id.root).performClick()
        // Drains every queued started activity until none is left, and checks that none of them is
        // a call.
        assertFalse(generateSequence { shadowOf(app).nextStartedActivity }.any { it.action == Intent.ACTION_CALL })
        val asked = shadowOf(ann).lastRequestedPermission
        assertTrue(Manifest.permission.CALL_PHONE in asked.requestedPermissions)
        // The CALL_PHONE request from a phone row uses request code 3.
        assertEquals(3, asked.requestCode)
    }

    @Test
    fun shareSendsNameAndNumber() {
        put("Ann Lee", listOf("555"))
        detail(main(), 0).findViewById<View>(R.id.viewShare).performClick()
        // Share starts a chooser, and the real send intent is carried in its EXTRA_INTENT.
        val send = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared text is the name, a newline, then the number.
        assertEquals("Ann Lee\n555", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun anEmailTapOpensTheMailChooser() {
        put("Ann Lee", mails = listOf("ann@example.com"))
        val ann = detail(main(), 0)
        laidOut(ann.findViewById(R.id.mails)).getChildAt(0).findViewById<View>(R.id.root).performClick()
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:ann@example.com", mail.dataString)
    }

    @Test
    fun favouriteStarsAndASecondTapUnstarsInTheProviderAndTheDatabase() {
        val id = put("Ann Lee", listOf("555"))
        val main = main()
        val ann = detail(main, 0)
        // Reads the STARRED column of the contact in the provider. A value of 1 means starred.
        fun starredOnPhone() = resolver.query(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id),
            arrayOf(ContactsContract.Contacts.STARRED), null, null, null)!!.use { it.moveToFirst(); it.getInt(0) == 1 }

        ann.findViewById<View>(R.id.viewAddFavourite).performClick()
        // The favourite write finishes on the main looper, so the test runs it before reading
        // either store.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(starredOnPhone())
        assertTrue(main.contactDao.getById(id)!!.starred)
        // The button label flips with the state, so a second tap unstars.
        assertEquals("Un favourites", text(ann, R.id.viewAddFavourite))

        ann.findViewById<View>(R.id.viewAddFavourite).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(starredOnPhone())
        assertFalse(main.contactDao.getById(id)!!.starred)
        assertEquals("Add to favourites", text(ann, R.id.viewAddFavourite))
    }

    @Test
    fun pullToRefreshEndsShowsTheProvidersChangeAndAGoneContactCloses() {
        val id = put("Ann Lee", listOf("555"))
        val ann = detail(main(), 0)
        val swipe = ann.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        // the listener the screen gave the layout, which a pull calls while the spinner turns
        val onPull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(swipe) as SwipeRefreshLayout.OnRefreshListener
        fun pull() {
            // Sets the spinner on first, as a real pull does, so the test can see that the handler
            // turns it off.
            swipe.isRefreshing = true
            onPull.onRefresh()
            shadowOf(Looper.getMainLooper()).idle()
        }

        // Renames the contact in the provider only. The new name can reach the screen only through
        // the refresh.
        resolver.update(Data.CONTENT_URI, ContentValues().apply { put("data1", "Ann Smith") },
            "${Data.RAW_CONTACT_ID} = ? AND ${Data.MIMETYPE} = ?", arrayOf(id.toString(), CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE))
        pull()
        assertFalse(swipe.isRefreshing)
        assertEquals("Ann Smith", text(ann, R.id.textDisplay))

        // Deleting the contact from the provider makes the next refresh find it gone, and the
        // screen then finishes.
        resolver.delete(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id), null, null)
        pull()
        assertTrue(ann.isFinishing)
    }
}
