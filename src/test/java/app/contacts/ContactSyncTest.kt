/*
 * Runs the contact sync use case against Robolectric's contacts provider and an in-memory Room
 * database. put inserts a raw contact and its data rows through the ContentResolver. The sync runs
 * once without the contacts permissions and then with them. The stored contact is then read back
 * from the DAO part by part to show that each data kind was mapped.
 */
package app.contacts

import ads.AdHelper
import android.Manifest
import android.content.ContentUris
import android.content.ContentValues
import android.preference.PreferenceManager
import android.provider.ContactsContract.CommonDataKinds
import android.provider.ContactsContract.Data
import android.provider.ContactsContract.RawContacts
import androidx.room.Room
import com.tallelio.ioscontacts.contactsiphone.data.db.AppDatabase
import interactor.SyncContacts
import com.tallelio.ioscontacts.contactsiphone.ScreenTestRule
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
    /**
     * An in-memory database exists only for this test instance; allowMainThreadQueries lets the
     * test call the DAO directly on its own thread.
     */
    private val dao = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build().contactDao()
    private val sp = PreferenceManager.getDefaultSharedPreferences(app)
    private val store = ContactStore(app, dao, AdHelper(RxPreferences(sp), sp))
    private val permissions = SystemPermissionManager(app)

    @get:Rule
    val setting = ScreenTestRule(grantAll = false)

    private fun grant() = shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)

    /**
     * Inserts a raw contact in a fixed account with the given starred value, then one Data row for
     * each pair. Each row gets the pair's mimetype, and its values are stored by toString into
     * data1, data2 and so on, in order: a phone pair ("+1 555", 2) gives data1 = "+1 555" and
     * data2 = "2". The return value is the raw contact id, which the test later uses as the DAO
     * key.
     */
    private fun put(starred: Int, vararg rows: Pair<String, Array<Any>>): Long {
        // parseId reads the trailing id from the URI of the inserted row; insert can return null,
        // hence the !! below.
        val rawId = ContentUris.parseId(resolver.insert(RawContacts.CONTENT_URI, ContentValues().apply {
            put(RawContacts.ACCOUNT_TYPE, "com.google"); put(RawContacts.ACCOUNT_NAME, "me@gmail.com"); put(RawContacts.STARRED, starred)
        })!!)
        for ((mimetype, data) in rows) resolver.insert(Data.CONTENT_URI, ContentValues().apply {
            put(Data.RAW_CONTACT_ID, rawId); put(Data.MIMETYPE, mimetype)
            data.forEachIndexed { i, v -> put("data${i + 1}", v.toString()) }
        })
        return rawId
    }

    @Test
    fun mainSyncNeedsThePermissionAndFillsTheDatabaseWithEveryPart() {
        SyncContacts(permissions, store, 3).execute(Unit)
        // The database stays empty after a sync run without the permissions.
        assertTrue("no sync without the contacts permission", dao.getAll().isEmpty())
        grant()
        val ann = put(1, CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE to arrayOf("Ann Lee", "Ann", "Lee"),
            CommonDataKinds.Phone.CONTENT_ITEM_TYPE to arrayOf("+1 555", 2), CommonDataKinds.Email.CONTENT_ITEM_TYPE to arrayOf("ann@x.org", 1),
            CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE to arrayOf("1 Main St", 1), CommonDataKinds.Event.CONTENT_ITEM_TYPE to arrayOf("1990-02-03", 3),
            CommonDataKinds.Note.CONTENT_ITEM_TYPE to arrayOf("met at work"), CommonDataKinds.Website.CONTENT_ITEM_TYPE to arrayOf("https://ann.org", 1))
        val bob = put(0, CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE to arrayOf("Bob", "Bob"), CommonDataKinds.Phone.CONTENT_ITEM_TYPE to arrayOf("+1 777", 2))

        var loading = false
        // The subscription is made before the sync so that any emission flagged as loading during
        // it is seen.
        store.getContacts().subscribe { if (it.loading) loading = true }
        SyncContacts(permissions, store, 3).execute(Unit)
        assertTrue(loading)
        // The contact is looked up by the raw contact id that put returned.
        val a = dao.getById(ann)!!
        // accountName comes from the raw contact row, not from a data row, while every other value
        // comes from its own mimetype row.
        assertEquals(listOf("Ann Lee", "+1 555", "ann@x.org", "1 Main St", "1990-02-03", "met at work", "https://ann.org", "me@gmail.com"),
            listOf(a.displayName(), a.phones.single().number, a.mails.single().address, a.postals.single().formattedAddress,
                a.events.single().date, a.notes.single().text, a.websites.single().url, a.accountName))
        // starred follows RawContacts.STARRED: 1 for the first contact and 0 for the second.
        assertTrue(a.starred && !dao.getById(bob)!!.starred)
    }
}
