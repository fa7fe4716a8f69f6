/*
 * Replaces contact.notes with one ContactNote per Note row matching this contact id and lookup
 * key. Each holds the row id, the account_type_and_data_set value and DATA1. Rows are kept in
 * provider order. No rows give an empty list, while a null cursor leaves notes as they were and
 * returns null.
 */
package app.contacts

import android.provider.ContactsContract
import model.Contact
import model.ContactNote

class NoteLoader2(
    private val owner: ContactStore,
    private val contactId: String,
    private val contact: Contact,
) : () -> Unit? {
    override fun invoke(): Unit? {
        val cursor = owner.context.contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            contactIdProjection,
            "contact_id = ? AND lookup = ? AND mimetype = ?",
            arrayOf(contactId, contact.lookupKey, ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE),
            null
        )

        return cursor?.use { c ->
            val contactEventList = mutableListOf<ContactNote>()
            while (c.moveToNext()) {
                val rawIdx = c.getLong(c.getColumnIndex(ContactsContract.CommonDataKinds.Event._ID))
                val accountName = c.getString(c.getColumnIndex("account_type_and_data_set"))
                val data1 = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Event.DATA1))
                val newContactEvent = ContactNote(rawIdx, accountName, data1)
                contactEventList.add(newContactEvent)
            }

            contact.notes = ArrayList(contactEventList)
        }
    }

    companion object {
        /**
         * Only three columns are fetched, because ContactNote takes no type or label.
         */
        private val contactIdProjection = arrayOf(
            ContactsContract.CommonDataKinds.Event._ID,
            "account_type_and_data_set",
            ContactsContract.CommonDataKinds.Event.DATA1
        )
    }
}
