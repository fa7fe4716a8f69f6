/*
 * Loads all websites of one contact into contact.websites. One Data query, filtered by contact id,
 * lookup key and the website mimetype, is read row by row into Website objects.
 */
package app.contacts

import android.provider.ContactsContract.Data
import model.Contact
import model.Website

class WebsiteLoader(
    val owner: ContactStore, 
    val contactId: String, 
    val contact: Contact
) : () -> Unit? {
    override fun invoke(): Unit? {
        // contact.lookupKey must be set before invoke; a null cursor makes the result null and
        // skips the update.
        return owner.context.contentResolver.query(Data.CONTENT_URI, arrayOf<String>("_id", "account_type_and_data_set", "data1", "data2", "data3"), "contact_id = ? AND lookup = ? AND mimetype = ?", arrayOf<String>(contactId, contact.lookupKey, "vnd.android.cursor.item/website"), null)?.run {
            var websites = mutableListOf<Website>()
            while (moveToNext()) {
                val id = getLong(getColumnIndex("_id"))
                val accountTypeAndDataSet = getString(getColumnIndex("account_type_and_data_set"))
                val address = getString(getColumnIndex("data1"))
                val type = getInt(getColumnIndex("data2"))
                val label = getString(getColumnIndex("data3"))

                websites.add(Website(id, accountTypeAndDataSet, address, type, label))
            }

            // This is set even when no rows matched, giving an empty list.
            contact.websites = ArrayList(websites)

            close()
        }
    }
}
