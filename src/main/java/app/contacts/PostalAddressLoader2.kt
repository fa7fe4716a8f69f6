/*
 * Reads each postal address as one DATA1 value, which for StructuredPostal is the formatted whole
 * address rather than separate street or city parts. Each PostalAddress also holds the row id, the
 * account_type_and_data_set value, the type and the label. invoke returns null only when the query
 * yields no cursor.
 */
package app.contacts

import android.provider.ContactsContract
import model.Contact
import model.PostalAddress

/**
 * Replaces contact.postals with every StructuredPostal row matching this contact id and
 * lookup key. No rows gives an empty list, and a null cursor leaves the field unchanged.
 */
class PostalAddressLoader2(
    private val owner: ContactStore,
    private val contactId: String,
    private val contact: Contact,
) : () -> Unit? {
    override fun invoke(): Unit? {
        // contact.lookupKey must already be set, since it is a selection argument; a wrong key
        // yields an empty postals list.
        val cursor = owner.context.contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            contactIdProjection,
            "contact_id = ? AND lookup = ? AND mimetype = ?",
            arrayOf(contactId, contact.lookupKey, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE),
            null
        )

        return cursor?.use { c ->
            val postalAddressList = mutableListOf<PostalAddress>()

            // With no sort order passed, rows keep the provider's order; for example, home and
            // work address rows give a two-item list in whatever order they arrive.
            while (c.moveToNext()) {
                val rawIdx = c.getLong(c.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal._ID))
                val accountName = c.getString(c.getColumnIndex("account_type_and_data_set"))
                val data1 = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.DATA1))
                val type = c.getInt(c.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.TYPE))
                val dataLabel = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.LABEL))
                val newEmail = PostalAddress(rawIdx, accountName, data1, type, dataLabel)
                postalAddressList.add(newEmail)
            }

            contact.postals = ArrayList(postalAddressList)
        }
    }

    companion object {
        /**
         * These five columns must stay in step with the names read in the loop, because each
         * lookup is done by column name and a missing name breaks the read.
         */
        private val contactIdProjection = arrayOf(
            ContactsContract.CommonDataKinds.StructuredPostal._ID,
            "account_type_and_data_set",
            ContactsContract.CommonDataKinds.StructuredPostal.DATA1,
            ContactsContract.CommonDataKinds.StructuredPostal.TYPE,
            ContactsContract.CommonDataKinds.StructuredPostal.LABEL
        )
    }
}
