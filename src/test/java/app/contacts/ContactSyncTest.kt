package app.contacts

import ads.AdHelper
import android.Manifest
import android.accounts.Account
import android.content.ContentUris
import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.preference.PreferenceManager
import android.provider.ContactsContract.CommonDataKinds
import android.provider.ContactsContract.Data
import android.provider.ContactsContract.RawContacts
import androidx.room.Room
import com.tallelio.ioscontacts.contactsiphone.data.db.AppDatabase
import interactor.DeleteContact
import interactor.InsertContact
import interactor.SyncContacts
import interactor.UpdateContact
import com.tallelio.ioscontacts.contactsiphone.ScreenTestRule
import model.Contact
import model.ContactEvent
import model.ContactName
import model.ContactNote
import model.Email
import model.Phone
import model.PostalAddress
import model.Website
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rxprefs.RxPreferences
import system.SystemPermissionManager

@RunWith(RobolectricTestRunner::class)
class ContactSyncTest {
    private val app = RuntimeEnvironment.getApplication()
    private val resolver = app.contentResolver
    private val dao = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build().contactDao()
    private val sp = PreferenceManager.getDefaultSharedPreferences(app)
    private val store = ContactStore(app, dao, AdHelper(RxPreferences(sp), sp))
    private val permissions = SystemPermissionManager(app)

    @get:Rule
    val setting = ScreenTestRule(grantAll = false)

    private fun grant() = shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)

    private fun put(starred: Int, vararg rows: Pair<String, Array<Any>>): Long {
        val rawId = ContentUris.parseId(resolver.insert(RawContacts.CONTENT_URI, ContentValues().apply {
            put(RawContacts.ACCOUNT_TYPE, "com.google"); put(RawContacts.ACCOUNT_NAME, "me@gmail.com"); put(RawContacts.STARRED, starred)
        })!!)
        for ((mimetype, data) in rows) resolver.insert(Data.CONTENT_URI, ContentValues().apply {
            put(Data.RAW_CONTACT_ID, rawId); put(Data.MIMETYPE, mimetype)
            data.forEachIndexed { i, v -> put("data${i + 1}", v.toString()) }
        })
        return rawId
    }

    private fun providerRows(contactId: Long): Map<String, String> =
        resolver.query(Data.CONTENT_URI, arrayOf(Data.MIMETYPE, "data1"), "${Data.CONTACT_ID} = ?", arrayOf("$contactId"), null)!!
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) to (c.getString(1) ?: "") else null }.toMap() }

    @Test
    fun mainSyncFillsTheDatabaseAndFollowsChangesAndRemovals() {
        SyncContacts(permissions, store, 3).execute(Unit)
        assertTrue("no sync without the contacts permission", dao.getAll().isEmpty())
        grant()
        val ann = put(1, CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE to arrayOf("Ann Lee", "Ann", "Lee"),
            CommonDataKinds.Phone.CONTENT_ITEM_TYPE to arrayOf("+1 555", 2), CommonDataKinds.Email.CONTENT_ITEM_TYPE to arrayOf("ann@x.org", 1),
            CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE to arrayOf("1 Main St", 1), CommonDataKinds.Event.CONTENT_ITEM_TYPE to arrayOf("1990-02-03", 3),
            CommonDataKinds.Note.CONTENT_ITEM_TYPE to arrayOf("met at work"), CommonDataKinds.Website.CONTENT_ITEM_TYPE to arrayOf("https://ann.org", 1))
        val bob = put(0, CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE to arrayOf("Bob", "Bob"), CommonDataKinds.Phone.CONTENT_ITEM_TYPE to arrayOf("+1 777", 2))

        SyncContacts(permissions, store, 3).execute(Unit)
        val a = dao.getById(ann)!!
        assertEquals(listOf("Ann Lee", "+1 555", "ann@x.org", "1 Main St", "1990-02-03", "met at work", "https://ann.org", "me@gmail.com"),
            listOf(a.displayName(), a.phones.single().number, a.mails.single().address, a.postals.single().formattedAddress,
                a.events.single().date, a.notes.single().text, a.websites.single().url, a.accountName))
        assertTrue(a.starred && !dao.getById(bob)!!.starred)

        val values = ContentValues().apply { put("data1", "+1 888") }
        resolver.update(Data.CONTENT_URI, values, "${Data.RAW_CONTACT_ID} = ? AND ${Data.MIMETYPE} = ?", arrayOf("$bob", CommonDataKinds.Phone.CONTENT_ITEM_TYPE))
        resolver.delete(ContentUris.withAppendedId(RawContacts.CONTENT_URI, ann), null, null)
        var loading = false
        store.getContacts().subscribe { if (it.loading) loading = true }
        SyncContacts(permissions, store, 3).execute(Unit)
        assertTrue(loading)
        assertEquals(listOf("+1 888"), dao.getAll().map { it.phoneNumber })
    }

    @Test
    fun contactWrittenThroughTheInteractorsReadsBackFromTheProvider() {
        grant()
        val contact = Contact(structuredName = ContactName(-1, "Cy", null, "Dale", "Cy  Dale"), phones = arrayListOf(Phone(number = "+1 999")),
            mails = arrayListOf(Email(address = "cy@x.org")), postals = arrayListOf(PostalAddress(formattedAddress = "2 High St")),
            events = arrayListOf(ContactEvent(date = "2/3/1991")), notes = arrayListOf(ContactNote(text = "neighbour")),
            websites = arrayListOf(Website(url = "https://cy.org")), ringtone = "content://media/ring/4")
        InsertContact(permissions, store).execute(InsertContact.Params(contact, Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888), Account("me@gmail.com", "com.google"), 2))

        val saved = dao.getAll().single()
        assertEquals(mapOf(CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE to "Cy Dale", CommonDataKinds.Phone.CONTENT_ITEM_TYPE to "+1 999",
            CommonDataKinds.Email.CONTENT_ITEM_TYPE to "cy@x.org", CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE to "2 High St",
            CommonDataKinds.Event.CONTENT_ITEM_TYPE to "2/3/1991", CommonDataKinds.Note.CONTENT_ITEM_TYPE to "neighbour",
            CommonDataKinds.Website.CONTENT_ITEM_TYPE to "https://cy.org", CommonDataKinds.Photo.CONTENT_ITEM_TYPE to ""), providerRows(saved.id))
        assertEquals(listOf("Cy Dale", "me@gmail.com", "content://media/ring/4", "2 High St"),
            listOf(saved.displayName(), saved.accountName, saved.ringtone, saved.postals.single().formattedAddress))
        assertTrue(saved.photo?.uri != null)

        saved.phones = arrayListOf(Phone(number = "+1 000"))
        UpdateContact(permissions, store).execute(UpdateContact.Params(saved, null, null))
        SyncContacts(permissions, store, 0).execute(listOf(saved.id))
        assertEquals("+1 000", providerRows(saved.id)[CommonDataKinds.Phone.CONTENT_ITEM_TYPE])
        assertTrue(dao.getById(saved.id)!!.starred && dao.getById(saved.id)!!.phoneNumber == "+1 000")

        DeleteContact(permissions, store).execute(listOf(saved.id))
        assertTrue(providerRows(saved.id).isEmpty() && dao.getAll().isEmpty())
    }
}
