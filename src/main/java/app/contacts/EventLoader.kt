/*
 * Replaces contact.events with the contact's birthday rows from the Data table. Each row becomes a
 * ContactEvent of row id, account_type_and_data_set value, DATA1, type and label. No matching rows
 * give an empty list, while a null cursor leaves events as they were and makes invoke return null.
 */
package app.contacts

import android.provider.ContactsContract
import model.Contact
import model.ContactEvent

class EventLoader(
    private val owner: ContactStore,
    private val contactId: String,
    private val contact: Contact,
) : () -> Unit? {
    override fun invoke(): Unit? {
        // data2 is the Event type column, so matching it against TYPE_BIRTHDAY as a string drops
        // all other event kinds. A contact with one birthday row and one anniversary row gets a
        // one-item list.
        val cursor = owner.context.contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            contactIdProjection,
            "contact_id = ? AND lookup = ? AND mimetype = ? AND " +
                    "data2 = ?",
            arrayOf(contactId, contact.lookupKey, ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE, ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY.toString()),
            null
        )

        return cursor?.use { c ->
            val contactEventList = mutableListOf<ContactEvent>()
            while (c.moveToNext()) {
                val rawIdx = c.getLong(c.getColumnIndex(ContactsContract.CommonDataKinds.Event._ID))
                val accountName = c.getString(c.getColumnIndex("account_type_and_data_set"))
                val data1 = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Event.DATA1))
                val type = c.getInt(c.getColumnIndex(ContactsContract.CommonDataKinds.Event.TYPE))
                val dataLabel = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Event.LABEL))
                val newContactEvent = ContactEvent(rawIdx, accountName, data1, type, dataLabel)
                contactEventList.add(newContactEvent)
            }

            // The events list is assigned only after the loop ends, and it replaces earlier events
            // entirely rather than adding to them.
            contact.events = ArrayList(contactEventList)
        }
    }

    companion object {
        /**
         * TYPE is still fetched even though the selection fixes it, so every ContactEvent built
         * here carries the birthday type.
         */
        private val contactIdProjection = arrayOf(
            ContactsContract.CommonDataKinds.Event._ID,
            "account_type_and_data_set",
            ContactsContract.CommonDataKinds.Event.DATA1,
            ContactsContract.CommonDataKinds.Event.TYPE,
            ContactsContract.CommonDataKinds.Event.LABEL
        )
    }
}
