/*
 * Looks up Data rows of one contact that belong to a Google account and records the account type
 * and name on the Contact.
 */
package app.contacts

import android.provider.ContactsContract.Data
import model.Contact

class GoogleAccountLoader(
    val owner: ContactStore, 
    val contactId: String, 
    val contact: Contact
) : () -> Unit? {
    override fun invoke(): Unit? {
        // Returns null if no cursor comes back; otherwise it returns Unit, whether or not a row
        // matched, and only the first matching row is used.
        return owner.context.contentResolver.query(Data.CONTENT_URI, arrayOf<String>("account_type", "account_name"), "contact_id = ? AND lookup = ? AND account_type = ?", arrayOf<String>(contactId, contact.lookupKey, "com.google"), null as String?)?.run {
            if (moveToNext()) {
                val accountType = getString(getColumnIndex("account_type"))
                val accountName = getString(getColumnIndex("account_name"))

                contact.accountType = accountType
                contact.accountName = accountName
            }

            close()
        }
    }
}
