/*
 * Tests the contact edit screen, opened through the same paths a user takes: the main screen's add
 * button for a new contact, and the detail screen's edit button for a seeded one. Each test fills
 * fields, pickers, dialogs and the avatar sheet, taps save, delete, cancel or back, and then
 * checks both the contacts provider's data and raw-contact rows and the app's DAO, because saving
 * writes to both. Work done off the main thread is waited on with a polling loop that advances the
 * main looper. Photos are checked by drawing the image view and sampling its middle pixel.
 */
package com.tallelio.ioscontacts.contactsiphone.screens

import android.Manifest
import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract.CommonDataKinds
import android.provider.ContactsContract.Data
import android.provider.ContactsContract.RawContacts
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.contacts.nav.SingletonCImpl
import app.dialog.AvatarSheet
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.datetime.utils.getDatePicker
import com.tallelio.ioscontacts.contactsiphone.R
import com.tallelio.ioscontacts.contactsiphone.ScreenTestRule
import com.tallelio.ioscontacts.contactsiphone.feature.detail.DetailActivity
import com.tallelio.ioscontacts.contactsiphone.feature.edit.EditActivity
import com.tallelio.ioscontacts.contactsiphone.feature.main.MainActivity
import generated.ComponentOwner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** The edit screen's jobs, opened as a user opens it: the main screen's + and the detail screen's edit button. */
// Native graphics, so that a photo's pixels are read back as drawn.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditScreenTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val singleton get() = (app as ComponentOwner).generatedComponent as SingletonCImpl
    private val dao get() = singleton.appDaoProvider.get()
    /**
     * Getters, so every read goes through the current application's singleton component.
     */
    private val prefs get() = singleton.prefsProvider.get()
    private val idle get() = shadowOf(Looper.getMainLooper())

    @get:Rule
    val screen = ScreenTestRule()

    private fun tap(view: View) {
        // Sends a single ACTION_UP at the origin, with no DOWN before it. The views tapped this
        // way act on that event alone, as the assertions after each tap show.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
    }

    private fun <T : View> EditActivity.view(id: Int): T = findViewById(id)

    /** The main screen's + button. */
    private fun newContact(): EditActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Starting the main screen also starts other activities, so clearing them makes the next
        // started activity the one opened by the add button.
        shadowOf(app).clearNextStartedActivities()
        tap(main.findViewById(R.id.imageAdd))
        return Robolectric.buildActivity(EditActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /** Ann Lee, with one phone and a birthday, on the phone and synced into the app's database. */
    private fun seedAnn(): Long {
        // A raw contact with no account name. The contact created from it is what the edit screen
        // opens.
        val raw = ContentUris.parseId(app.contentResolver.insert(RawContacts.CONTENT_URI, ContentValues().apply { putNull(RawContacts.ACCOUNT_NAME) })!!)
        // Each entry is a mimetype and its data1, data2, … values. For example, the name gets
        // data1 "Ann Lee", data2 "Ann" and data3 "Lee". In ContactsContract, the phone's type 2 is
        // mobile and the event's type 3 is a birthday.
        listOf(CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE to arrayOf("Ann Lee", "Ann", "Lee"),
            CommonDataKinds.Phone.CONTENT_ITEM_TYPE to arrayOf("555", "2"),
            CommonDataKinds.Event.CONTENT_ITEM_TYPE to arrayOf("1980-01-02", "3")).forEach { (mimetype, data) ->
            app.contentResolver.insert(Data.CONTENT_URI, ContentValues().apply {
                put(Data.RAW_CONTACT_ID, raw); put(Data.MIMETYPE, mimetype)
                data.forEachIndexed { i, v -> put("data${i + 1}", v) }
            })
        }
        // The refresh syncs the provider into the app's database. single() then fails unless
        // exactly one contact was synced.
        singleton.repoProvider.get().refresh()
        return dao.getAll().single().id
    }

    /** The detail screen's edit button. */
    private fun editContact(id: Long): EditActivity {
        val detail = detail(id)
        detail.findViewById<View>(R.id.edit).performClick()
        // The edit intent is read from the detail activity's own shadow, because that activity is
        // the one that started it.
        return Robolectric.buildActivity(EditActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
    }

    private fun detail(id: Long): DetailActivity {
        // Builds the intent the main screen would send: the contact's id plus its lookup key from
        // the database. The !! fails if the id is not stored.
        val detailIntent = Intent(app, DetailActivity::class.java).putExtra("id", id).putExtra("lookupKey", dao.getById(id)!!.lookupKey)
        return Robolectric.buildActivity(DetailActivity::class.java, detailIntent).setup().get()
    }

    /** Runs the main looper, for up to ten seconds, until work on other threads has made [done] true. */
    private fun awaitOnMain(done: () -> Boolean) {
        // This is a wall-clock deadline, not looper time. Other threads need real time to run, so
        // each round sleeps 20 ms and then advances the main looper by 20 ms. If done never
        // becomes true, the loop gives up after about 500 rounds without failing, and the caller's
        // own assertion then reports the problem.
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) { Thread.sleep(20); idle.idleFor(Duration.ofMillis(20)) }
    }

    /** Whether the middle of a screen's photo is drawn red (the saved JPEG's red), once Glide has loaded it. */
    private fun photoIsRed(screen: Activity): Boolean {
        val photo = screen.findViewById<ImageView>(R.id.avatar)
        awaitOnMain { photo.drawable != null }
        val bitmap = Bitmap.createBitmap(photo.width, photo.height, Bitmap.Config.ARGB_8888)
        // Draws the image view into a bitmap, which the native graphics mode turns into real
        // pixels.
        photo.draw(Canvas(bitmap))
        val colour = bitmap.getPixel(photo.width / 2, photo.height / 2)
        // The limits allow for lossy JPEG compression. A drawn pixel of, say, red 250, green 3 and
        // blue 5 still counts as red.
        return Color.red(colour) > 240 && Color.green(colour) < 16 && Color.blue(colour) < 16
    }

    private fun RecyclerView.row(i: Int): View {
        // With UNSPECIFIED specs and a 720 by 1200 layout, rows within that area have child views,
        // so getChildAt(i) finds them.
        measure(0, 0); layout(0, 0, 720, 1200)
        return getChildAt(i)
    }

    /** The provider's data rows of the contact: mimetype to (data1, data2). */
    private fun rows(contactId: Long): List<Triple<String, String?, String?>> =
        app.contentResolver.query(Data.CONTENT_URI, arrayOf(Data.MIMETYPE, "data1", "data2"), "${Data.CONTACT_ID} = ?", arrayOf("$contactId"), null)!!
            .use { c -> generateSequence { if (c.moveToNext()) Triple(c.getString(0), c.getString(1), c.getString(2)) else null }.toList() }

    /**
     * Gives the data1 values of one mimetype, in order. For example, two phones saved as 111 and
     * 222 give ["111", "222"].
     */
    private fun data1(contactId: Long, mimetype: String) = rows(contactId).filter { it.first == mimetype }.map { it.second }

    private fun rawColumn(contactId: Long, column: String): String? =
        app.contentResolver.query(RawContacts.CONTENT_URI, arrayOf(column), "${RawContacts.CONTACT_ID} = ?", arrayOf("$contactId"), null)!!
            .use { if (it.moveToFirst()) it.getString(0) else null }

    private fun pickBirthday(edit: EditActivity, year: Int, month: Int, day: Int) {
        edit.view<View>(R.id.textBirthday).performClick()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        // The month is zero-based, so calling it with 1990, 2, 5 is shown and saved as
        // "1990-03-05", and 11 becomes December.
        dialog.getDatePicker().setDate(year, month, day, true)
        dialog.findViewById<View>(com.afollestad.materialdialogs.R.id.md_button_positive).performClick()
        // Runs the work the confirm button posted, so the chosen date is shown before the caller
        // reads it.
        idle.idle()
    }

    private fun pickSheetAvatar(edit: EditActivity, index: Int) {
        tap(edit.view(R.id.textAddImage))
        idle.idle()
        // Idling first lets the sheet fragment be added. single() then requires exactly one avatar
        // sheet.
        val sheet = edit.supportFragmentManager.fragments.filterIsInstance<AvatarSheet>().single()
        sheet.requireDialog().findViewById<RecyclerView>(R.id.recyclerAvatar).row(index).findViewById<View>(R.id.imageAvatar).performClick()
        idle.idle()
    }

    private fun chooseType(row: View, index: Int) {
        row.findViewById<View>(R.id.textType).performClick()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        // Selects list entry [index], then confirms with the positive button.
        dialog.findViewById<RecyclerView>(com.afollestad.materialdialogs.R.id.md_recyclerview_content).row(index).performClick()
        dialog.findViewById<View>(com.afollestad.materialdialogs.R.id.md_button_positive).performClick()
        idle.idle()
    }

    @Test
    fun aNewContactIsSavedWithEveryPartAndShowsThemAgain() {
        val edit = newContact()
        edit.view<TextView>(R.id.editGivenName).text = "Zoe"
        edit.view<TextView>(R.id.editFamilyName).text = "Quinn"
        val phones = edit.view<RecyclerView>(R.id.addresses)
        phones.row(0).findViewById<TextView>(R.id.editValue).text = "111"
        edit.view<View>(R.id.viewNewPhone).performClick()
        phones.row(1).findViewById<TextView>(R.id.editValue).text = "222"
        // Adding a phone row moves focus to the new row's field.
        assertTrue(phones.row(1).findViewById<View>(R.id.editValue).isFocused)
        val mails = edit.view<RecyclerView>(R.id.emails)
        mails.row(0).findViewById<TextView>(R.id.editValue).text = "zoe@example.com"
        edit.view<View>(R.id.viewNewEmail).performClick()
        mails.row(1).findViewById<TextView>(R.id.editValue).text = "zq@example.com"
        edit.view<TextView>(R.id.editAddress).text = "1 Main St"
        edit.view<TextView>(R.id.editNotes).text = "met at work"
        edit.view<TextView>(R.id.editWebsite).text = "zoe.example.com"
        pickBirthday(edit, 1990, 2, 5)
        assertEquals("1990-03-05", edit.view<TextView>(R.id.textBirthday).text.toString())
        tap(edit.view(R.id.textRingtone))
        val ringtone = shadowOf(edit).nextStartedActivityForResult
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, ringtone.intent.action)
        // The ringtone picker is started for a result with request code 3. Its reply is delivered
        // to the screen with receiveResult below.
        assertEquals(3, ringtone.requestCode)
        val tone = Uri.parse("content://media/internal/audio/media/7")
        // Registers the tone with Robolectric's media player, which otherwise fails any data
        // source it holds no info for.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, tone), ShadowMediaPlayer.MediaInfo())
        shadowOf(edit).receiveResult(ringtone.intent, Activity.RESULT_OK, Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone))
        pickSheetAvatar(edit, 2)
        // The avatar list holds 8 entries. The one at index 2, picked above, is saved as the
        // contact's default avatar.
        assertEquals(8, prefs.avatars.size)
        assertEquals(View.VISIBLE, edit.view<View>(R.id.avatarUser).visibility)

        tap(edit.view(R.id.save))
        assertEquals("Adding contact...", ShadowToast.getTextOfLatestToast())
        // Saving a new contact shows the adding toast and finishes the screen right away.
        assertTrue(edit.isFinishing)

        val saved = dao.getAll().single()
        assertEquals("Zoe Quinn", saved.displayName())
        // Both phones, both emails and the address, note, website and birthday are each written as
        // provider data rows of their own mimetype.
        assertEquals(listOf("111", "222"), data1(saved.id, CommonDataKinds.Phone.CONTENT_ITEM_TYPE))
        assertEquals(listOf("zoe@example.com", "zq@example.com"), data1(saved.id, CommonDataKinds.Email.CONTENT_ITEM_TYPE))
        assertEquals(listOf("1 Main St"), data1(saved.id, CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE))
        assertEquals(listOf("met at work"), data1(saved.id, CommonDataKinds.Note.CONTENT_ITEM_TYPE))
        assertEquals(listOf("zoe.example.com"), data1(saved.id, CommonDataKinds.Website.CONTENT_ITEM_TYPE))
        assertEquals(listOf("1990-03-05"), data1(saved.id, CommonDataKinds.Event.CONTENT_ITEM_TYPE))
        // The ringtone is stored in the raw contact's CUSTOM_RINGTONE column and in the database
        // row.
        assertEquals(tone.toString(), rawColumn(saved.id, RawContacts.CUSTOM_RINGTONE))
        assertEquals(listOf("111", "222"), saved.phones.map { it.number })
        assertEquals(tone.toString(), saved.ringtone)
        assertEquals(prefs.avatars[2], prefs.getDefaultAvatar(saved.id))

        val again = editContact(saved.id)
        assertEquals("1990-03-05", again.view<TextView>(R.id.textBirthday).text.toString())
        assertEquals("Quinn", again.view<TextView>(R.id.editFamilyName).text.toString())
        // Opening the saved contact again shows the stored birthday, name and avatar.
        assertEquals(prefs.avatars[2], again.avatarRes)
    }

    @Test
    fun aBlankNameAndATakenNameAreRefused() {
        val id = seedAnn()
        val edit = newContact()
        // With every name field empty, saving is refused with a toast.
        tap(edit.view(R.id.save))
        assertEquals("Name cannot be blank, please check again!", ShadowToast.getTextOfLatestToast())
        // first and family name, no middle name: "Ann  Lee" is the stored "Ann Lee"
        edit.view<TextView>(R.id.editGivenName).text = "Ann"
        edit.view<TextView>(R.id.editFamilyName).text = "Lee"
        tap(edit.view(R.id.save))
        assertEquals("Name already in contacts, please choose another name!", ShadowToast.getTextOfLatestToast())
        assertFalse(edit.isFinishing)
        // The refused save left the database with only the seeded contact.
        assertEquals(listOf(id), dao.getAll().map { it.id })
    }

    @Test
    fun anExistingContactIsEditedAndSaved() {
        val id = seedAnn()
        val edit = editContact(id)
        assertEquals("Ann", edit.view<TextView>(R.id.editGivenName).text.toString())
        assertEquals("1980-01-02", edit.view<TextView>(R.id.textBirthday).text.toString())
        edit.view<TextView>(R.id.editMiddleName).text = "May"
        val phones = edit.view<RecyclerView>(R.id.addresses)
        phones.row(0).findViewById<TextView>(R.id.editValue).text = "556"
        edit.view<TextView>(R.id.editNotes).text = "new note"
        pickBirthday(edit, 1981, 11, 24)

        tap(edit.view(R.id.save))
        assertEquals("Updating contact...", ShadowToast.getTextOfLatestToast())
        // An update, unlike an add, returns RESULT_OK to the screen that opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        assertTrue(edit.isFinishing)
        val saved = dao.getById(id)!!
        // The middle name goes between the given and family names.
        assertEquals("Ann May Lee", saved.displayName())
        assertEquals(listOf("556"), saved.phones.map { it.number })
        // The birthday picked as 1981, month 11, day 24 is stored as "1981-12-24".
        assertEquals(listOf("1981-12-24"), data1(id, CommonDataKinds.Event.CONTENT_ITEM_TYPE))
        assertEquals(listOf("new note"), data1(id, CommonDataKinds.Note.CONTENT_ITEM_TYPE))
    }

    @Test
    fun deleteAsksThenRemovesTheContactFromBothAndCloses() {
        val id = seedAnn()
        val edit = editContact(id)
        tap(edit.view(R.id.viewDelete))
        var dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertEquals("Do you want to delete Ann Lee?",
            dialog.findViewById<TextView>(com.afollestad.materialdialogs.R.id.md_text_message).text.toString())
        // The negative button keeps the contact and leaves the screen open.
        dialog.findViewById<View>(com.afollestad.materialdialogs.R.id.md_button_negative).performClick()
        assertNotNull(dao.getById(id))
        assertFalse(edit.isFinishing)

        tap(edit.view(R.id.viewDelete))
        dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.findViewById<View>(com.afollestad.materialdialogs.R.id.md_button_positive).performClick()
        idle.idle()
        assertNull(dao.getById(id))
        // After confirming, the contact is gone from the database and has no data rows in the
        // provider.
        assertTrue(rows(id).isEmpty())
        assertTrue(edit.isFinishing)
    }

    @Test
    fun thePhoneAndEmailTypesChosenAreSaved() {
        val edit = newContact()
        edit.view<TextView>(R.id.editGivenName).text = "Zoe"
        val phone = edit.view<RecyclerView>(R.id.addresses).row(0)
        phone.findViewById<TextView>(R.id.editValue).text = "111"
        chooseType(phone, 2)
        val mail = edit.view<RecyclerView>(R.id.emails).row(0)
        mail.findViewById<TextView>(R.id.editValue).text = "zoe@example.com"
        chooseType(mail, 1)
        tap(edit.view(R.id.save))
        val id = dao.getAll().single().id
        // Maps each mimetype to its data2, the type column.
        val byKind = rows(id).associate { it.first to it.third }
        // The saved type is the entry chosen from the screen's type list, stored as its string.
        assertEquals("${edit.configApp.phoneTypes[2]}", byKind[CommonDataKinds.Phone.CONTENT_ITEM_TYPE])
        assertEquals("${edit.configApp.emailTypes[1]}", byKind[CommonDataKinds.Email.CONTENT_ITEM_TYPE])
    }

    @Test
    fun theAccountChosenIsShownAndSaved() {
        // with no account of the type the picker lists none, and Select keeps "Default"
        val none = newContact()
        tap(none.view(R.id.textAccountName))
        (ShadowDialog.getLatestDialog() as MaterialDialog).findViewById<View>(com.afollestad.materialdialogs.R.id.md_button_positive).performClick()
        assertEquals("Default", none.view<TextView>(R.id.textAccountName).text.toString())
        val accounts = shadowOf(AccountManager.get(app))
        // Two accounts of the listed type. A new contact then shows the first one by default.
        accounts.addAccount(Account("a@gmail.com", "com.google"))
        accounts.addAccount(Account("b@gmail.com", "com.google"))
        val edit = newContact()
        assertEquals("a@gmail.com", edit.view<TextView>(R.id.textAccountName).text.toString())
        tap(edit.view(R.id.textAccountName))
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.findViewById<RecyclerView>(com.afollestad.materialdialogs.R.id.md_recyclerview_content).row(1).performClick()
        dialog.findViewById<View>(com.afollestad.materialdialogs.R.id.md_button_positive).performClick()
        idle.idle()
        assertEquals("b@gmail.com", edit.view<TextView>(R.id.textAccountName).text.toString())
        edit.view<TextView>(R.id.editGivenName).text = "Zoe"
        tap(edit.view(R.id.save))
        val saved = dao.getAll().single()
        // The chosen account is written as the raw contact's account name and kept in the database
        // row.
        assertEquals("b@gmail.com", rawColumn(saved.id, RawContacts.ACCOUNT_NAME))
        assertEquals("b@gmail.com", saved.accountName)
    }

    @Test
    fun aGalleryPhotoPickedAfterASheetAvatarIsSavedAndShown() {
        val id = seedAnn()
        val edit = editContact(id)
        pickSheetAvatar(edit, 1)
        // Picking a sheet avatar sets the contact's photo-hidden flag.
        assertTrue(prefs.photoHidden(id).get())

        edit.view<View>(R.id.avatarUser).performClick()
        // Tapping the avatar asks for a permission with request code 1. Answering with result 0,
        // which is PERMISSION_GRANTED, then starts the gallery picker with request code 2.
        assertEquals(1, shadowOf(edit).lastRequestedPermission.requestCode)
        edit.onRequestPermissionsResult(1, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), intArrayOf(0))
        val picker = shadowOf(edit).nextStartedActivityForResult
        assertEquals(2, picker.requestCode)
        val image = File(app.cacheDir, "picked.png")
        // A 40 by 40 pure red PNG in the cache directory is the picked image. Its colour is what
        // photoIsRed looks for later.
        image.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        // the compressor runs on the io dispatcher, then shows the picture on the main thread
        awaitOnMain { edit.avatarBitmap != null }
        assertNotNull(edit.avatarBitmap)
        assertEquals(View.VISIBLE, edit.view<View>(R.id.avatar).visibility)
        assertEquals(View.GONE, edit.view<View>(R.id.avatarUser).visibility)

        tap(edit.view(R.id.save))
        // Saving writes exactly one photo row to the provider and stores a photo URI in the
        // database.
        assertEquals(1, rows(id).count { it.first == CommonDataKinds.Photo.CONTENT_ITEM_TYPE })
        assertNotNull(dao.getById(id)!!.photo?.uri)
        // the phone serves the saved photo, which both screens show
        assertTrue(photoIsRed(detail(id)))
        val again = editContact(id)
        assertEquals(View.VISIBLE, again.view<View>(R.id.avatar).visibility)
        assertEquals(View.GONE, again.view<View>(R.id.avatarUser).visibility)
        // Both the detail screen and the reopened edit screen draw the saved photo in red.
        assertTrue(photoIsRed(again))
    }

    @Test
    fun cancelAndBackCloseWithoutSaving() {
        val edit = newContact()
        edit.view<TextView>(R.id.editGivenName).text = "Zoe"
        tap(edit.view(R.id.cancel))
        // Cancel and back both close the screen, and neither writes anything.
        assertTrue(edit.isFinishing)
        val other = newContact()
        other.view<TextView>(R.id.editGivenName).text = "Zed"
        other.onBackPressed()
        assertTrue(other.isFinishing)
        assertTrue(dao.getAll().isEmpty())
        // No raw contacts exist in the provider either, so nothing reached the phone.
        assertEquals(0, app.contentResolver.query(RawContacts.CONTENT_URI, null, null, null, null)!!.use { it.count })
    }
}
