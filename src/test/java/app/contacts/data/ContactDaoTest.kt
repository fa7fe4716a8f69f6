/*
 * Saves a Contact with every part filled in to a file-backed Room database, reads it back by id
 * and checks each field. It then saves a sparse contact with the same id. The second save must
 * replace the first row, and the parts left out must read back as null or empty.
 */
package app.contacts.data

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.tallelio.ioscontacts.contactsiphone.data.db.AppDatabase
import model.Contact
import model.ContactEvent
import model.ContactName
import model.ContactNote
import model.ContactPhoto
import model.Email
import model.Phone
import model.PostalAddress
import model.Website
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContactDaoTest {
    /**
     * A named, file-backed database is used rather than an in-memory one, so the read goes through
     * the stored rows.
     */
    private val dao = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, "App_database")
        .allowMainThreadQueries().build().contactDao()

    @Test
    fun everyPartSurvivesAWriteAndARead() {
        // The positional arguments are id 7, raw id 70, lookup key, photo, name, one item in each
        // list, account type, account name, starred, last update 1234 and ringtone.
        dao.save(Contact(7, 70, "lk7", ContactPhoto(3, "content://photo/3"), ContactName(1, "Ann", "B", "Lee", "Ann B Lee"),
            arrayListOf(Phone(11, "com.google", "+1 555", 2, null)), arrayListOf(Email(12, null, "ann@x.org", 1, null)),
            arrayListOf(PostalAddress(13, null, "1 Main St", 1, null)), arrayListOf(ContactEvent(14, null, "1990-02-03", 3, null)),
            arrayListOf(ContactNote(15, null, "met at work")), arrayListOf(Website(16, null, "https://ann.org", 4, null)),
            "com.google", "ann@gmail.com", true, 1234L, "content://ring/1"))
        val c = dao.getById(7)!!
        assertEquals(listOf(70L, 1234L), listOf(c.rawId, c.lastUpdated))
        assertEquals(listOf("lk7", "content://photo/3", "Ann B Lee", "Lee", "+1 555", "com.google", "ann@x.org", "1 Main St",
            "1990-02-03", "met at work", "https://ann.org", "com.google", "ann@gmail.com", "content://ring/1"),
            listOf(c.lookupKey, c.photo!!.uri, c.structuredName!!.displayName, c.structuredName!!.familyName, c.phones[0].number,
                c.phones[0].accountTypeAndDataSet, c.mails[0].address, c.postals[0].formattedAddress, c.events[0].date,
                c.notes[0].text, c.websites[0].url, c.accountType, c.accountName, c.ringtone))
        assertTrue(c.starred)

        // a contact with no photo and no name is saved over the same row and reads back without them
        dao.save(Contact(id = 7, lookupKey = "lk7", phones = arrayListOf(Phone(number = "+1 666"))))
        // single() would throw if the second save had added a row, so this confirms that row 7 was
        // replaced.
        val bare = dao.getAll().single()
        assertNull(bare.photo)
        assertNull(bare.structuredName)
        // With no structured name, displayName() falls back to the first phone number.
        assertEquals("+1 666", bare.displayName())
        // Lists that were not passed default to empty and read back as empty, not null.
        assertTrue(bare.mails.isEmpty())
    }
}
