/*
 * Looks up a Data row for this contact id and lookup key whose account type is "com.google", and
 * copies that row's account type and account name onto the given contact. invoke returns null only
 * when the query yields no cursor; if no row matches, the contact is left unchanged.
 */
package app.contacts

import android.provider.ContactsContract
import model.Contact

class AccountLoader(
    private val owner: ContactStore,
    private val contactId: String,
    private val contact: Contact,
) : () -> Unit? {
    override fun invoke(): Unit? {
        val cursor = owner.context.contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            contactIdProjection,
            "contact_id = ? AND lookup = ? AND account_type = ?",
            arrayOf(contactId, contact.lookupKey, "com.google"), null
        )

        // use closes the cursor whether or not a row matched, and only the first matching row is
        // read even if the contact has several Google rows.
        return cursor?.use { c ->
            if (c.moveToNext()) {
                val contactIdx = c.getString(c.getColumnIndex(ContactsContract.RawContacts.ACCOUNT_TYPE))
                val companyIdx = c.getString(c.getColumnIndex(ContactsContract.RawContacts.ACCOUNT_NAME))

                contact.accountType = contactIdx
                contact.accountName = companyIdx
            }
        }
    }

    companion object {
        private val contactIdProjection = arrayOf(ContactsContract.RawContacts.ACCOUNT_TYPE, ContactsContract.RawContacts.ACCOUNT_NAME)
    }
}
