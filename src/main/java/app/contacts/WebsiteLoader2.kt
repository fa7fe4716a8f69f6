/*
 * Replaces contact.websites with one Website per Website data row matching this contact id and
 * lookup key. Each holds the row id, the account_type_and_data_set value, the URL from DATA1, the
 * type and the label. No rows give an empty list, while a null cursor leaves websites unchanged
 * and invoke returns null.
 */
package app.contacts

import android.provider.ContactsContract
import model.Contact
import model.Website

class WebsiteLoader2(
    private val owner: ContactStore,
    private val contactId: String,
    private val contact: Contact,
) : () -> Unit? {
    override fun invoke(): Unit? {
        val cursor = owner.context.contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            contactIdProjection,
            "contact_id = ? AND lookup = ? AND mimetype = ?",
            arrayOf(contactId, contact.lookupKey, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE),
            null
        )

        return cursor?.use { c ->
            val websiteList = mutableListOf<Website>()

            // Every row found is appended in provider order; a contact with three website rows
            // ends up with three Website entries.
            while (c.moveToNext()) {
                val rawIdx = c.getLong(c.getColumnIndex(ContactsContract.CommonDataKinds.Website._ID))
                val accountName = c.getString(c.getColumnIndex("account_type_and_data_set"))
                val data1 = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Website.DATA1))
                val type = c.getInt(c.getColumnIndex(ContactsContract.CommonDataKinds.Website.TYPE))
                val dataLabel = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Website.LABEL))
                val newWebsite = Website(rawIdx, accountName, data1, type, dataLabel)
                websiteList.add(newWebsite)
            }

            contact.websites = ArrayList(websiteList)
        }
    }

    companion object {
        /**
         * Adding a field to Website means adding its column here as well as reading it in the
         * loop, since only the projected columns are available.
         */
        private val contactIdProjection = arrayOf(
            ContactsContract.CommonDataKinds.Website._ID,
            "account_type_and_data_set",
            ContactsContract.CommonDataKinds.Website.DATA1,
            ContactsContract.CommonDataKinds.Website.TYPE,
            ContactsContract.CommonDataKinds.Website.LABEL
        )
    }
}
