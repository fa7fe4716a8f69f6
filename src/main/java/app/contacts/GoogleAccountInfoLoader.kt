/*
 * Checks whether one contact has data under a Google account and, if so, copies that account's
 * type and name onto the Contact.
 */
package app.contacts

import android.provider.ContactsContract.Data
import model.Contact

class GoogleAccountInfoLoader(
    val owner: ContactStore, 
    val contactId: String, 
    val contact: Contact
) : () -> Unit? {
    override fun invoke(): Unit? {
        return owner.context.contentResolver.query(Data.CONTENT_URI, arrayOf<String>("account_type", "account_name"), "contact_id = ? AND lookup = ? AND account_type = ?", arrayOf<String>(contactId, contact.lookupKey, "com.google"), null as String?)?.run {
            // Only the first matching row is read; with no match, both contact fields keep their
            // earlier values.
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
