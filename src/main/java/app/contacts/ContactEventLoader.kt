/*
 * Loads the birthday rows for one contact from the provider's Data table and stores them on the
 * Contact. Each invoke runs one query, maps every row to a ContactEvent and swaps in a fresh list.
 */
package app.contacts

import android.provider.ContactsContract.Data
import model.Contact
import model.ContactEvent

class ContactEventLoader(
    val owner: ContactStore, 
    val contactId: String, 
    val contact: Contact
) : () -> Unit? {
    override fun invoke(): Unit? {
        // Event type 3 is a birthday
        return owner.context.contentResolver.query(Data.CONTENT_URI, arrayOf<String>("_id", "account_type_and_data_set", "data1", "data2", "data3"), "contact_id = ? AND lookup = ? AND mimetype = ? AND data2 = ?", arrayOf<String>(contactId, contact.lookupKey, "vnd.android.cursor.item/contact_event", "3"), null)?.run {
            var contactEvents = mutableListOf<ContactEvent>()
            while (moveToNext()) {
                val id = getLong(getColumnIndex("_id"))
                val accountTypeAndDataSet = getString(getColumnIndex("account_type_and_data_set"))
                val text = getString(getColumnIndex("data1"))
                val type = getInt(getColumnIndex("data2"))
                val label = getString(getColumnIndex("data3"))

                contactEvents.add(ContactEvent(id, accountTypeAndDataSet, text, type, label))
            }

            // This is replaced even when no row matched.
            contact.events = ArrayList(contactEvents)

            close()
        }
    }
}
