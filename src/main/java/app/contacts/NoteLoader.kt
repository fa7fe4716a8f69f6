/*
 * Loads one contact's notes with a single query on the Data table, filtered by contact id, lookup
 * key and the note mimetype; each row becomes a ContactNote, and the result is stored in
 * contact.notes.
 */
package app.contacts

import android.provider.ContactsContract.Data
import model.Contact
import model.ContactNote

class NoteLoader(
    val owner: ContactStore, 
    val contactId: String, 
    val contact: Contact
) : () -> Unit? {
    override fun invoke(): Unit? {
        // A null cursor makes invoke return null and leaves contact.notes as it was.
        return owner.context.contentResolver.query(Data.CONTENT_URI, arrayOf<String>("_id", "account_type_and_data_set", "data1"), "contact_id = ? AND lookup = ? AND mimetype = ?", arrayOf<String>(contactId, contact.lookupKey, "vnd.android.cursor.item/note"), null)?.run {
            var notes = mutableListOf<ContactNote>()
            while (moveToNext()) {
                val id = getLong(getColumnIndex("_id"))
                val accountTypeAndDataSet = getString(getColumnIndex("account_type_and_data_set"))
                val text = getString(getColumnIndex("data1"))

                notes.add(ContactNote(id, accountTypeAndDataSet, text))
            }

            contact.notes = ArrayList(notes)

            close()
        }
    }
}
