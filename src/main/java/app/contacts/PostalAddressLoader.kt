/*
 * Loads every postal address stored for one contact and puts them in contact.postals. A single
 * Data query, narrowed by contact id, lookup key and the postal address mimetype, is read row by
 * row into PostalAddress objects.
 */
package app.contacts

import android.provider.ContactsContract.Data
import model.Contact
import model.PostalAddress

class PostalAddressLoader(
    val owner: ContactStore, 
    val contactId: String, 
    val contact: Contact
) : () -> Unit? {
    override fun invoke(): Unit? {
        // contact.lookupKey must already be set, since it fills the second ? placeholder.
        return owner.context.contentResolver.query(Data.CONTENT_URI, arrayOf<String>("_id", "account_type_and_data_set", "data1", "data2", "data3"), "contact_id = ? AND lookup = ? AND mimetype = ?", arrayOf<String>(contactId, contact.lookupKey, "vnd.android.cursor.item/postal-address_v2"), null)?.run {
            var postalAddresses = mutableListOf<PostalAddress>()
            while (moveToNext()) {
                val id = getLong(getColumnIndex("_id"))
                val accountTypeAndDataSet = getString(getColumnIndex("account_type_and_data_set"))
                val address = getString(getColumnIndex("data1"))
                val type = getInt(getColumnIndex("data2"))
                val label = getString(getColumnIndex("data3"))

                postalAddresses.add(PostalAddress(id, accountTypeAndDataSet, address, type, label))
            }

            // This is replaced on any non-null cursor, even one with no rows.
            contact.postals = ArrayList(postalAddresses)

            close()
        }
    }
}
