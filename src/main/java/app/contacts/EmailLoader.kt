/*
 * Fetches the email rows of one contact and stores them as contact.mails. One invoke runs a single
 * Data query filtered by contact id, lookup key and the email mimetype, then maps each row to an
 * Email.
 */
package app.contacts

import android.provider.ContactsContract.Data
import model.Contact
import model.Email

class EmailLoader(
    val owner: ContactStore, 
    val contactId: String, 
    val contact: Contact
) : () -> Unit? {
    override fun invoke(): Unit? {
        // Yields null when the resolver returns no cursor, and contact.mails is then unchanged;
        // otherwise it yields Unit.
        return owner.context.contentResolver.query(Data.CONTENT_URI, arrayOf<String>("_id", "account_type_and_data_set", "data1", "data2", "data3"), "contact_id = ? AND lookup = ? AND mimetype = ?", arrayOf<String>(contactId, contact.lookupKey, "vnd.android.cursor.item/email_v2"), null as String?)?.run {
            var emails = mutableListOf<Email>()
            while (moveToNext()) {
                val id = getLong(getColumnIndex("_id"))
                val accountTypeAndDataSet = getString(getColumnIndex("account_type_and_data_set"))
                val address = getString(getColumnIndex("data1"))
                val type = getInt(getColumnIndex("data2"))
                val label = getString(getColumnIndex("data3"))

                emails.add(Email(id, accountTypeAndDataSet, address, type, label))
            }

            // Copying into a new ArrayList means an empty result leaves an empty list.
            contact.mails = ArrayList(emails)

            close()
        }
    }
}
