/*
 * Reads the contact's email rows from the Data table and turns each into an Email. Each Email
 * holds the row id, the account_type_and_data_set value, the address from DATA1, the type and the
 * label, in provider order. invoke returns null only when the query yields no cursor.
 */
package app.contacts

import android.provider.ContactsContract
import model.Contact
import model.Email

/**
 * Replaces contact.mails with every email row matching this contact id and lookup key. No rows
 * gives an empty list, and a null cursor leaves the field unchanged.
 */
class EmailLoader2(
    private val owner: ContactStore,
    private val contactId: String,
    private val contact: Contact,
) : () -> Unit? {
    override fun invoke(): Unit? {
        // Because lookup is part of the filter, contact.lookupKey must already be set before
        // invoke, or no rows match and mails becomes an empty list.
        val cursor = owner.context.contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            contactIdProjection,
            "contact_id = ? AND lookup = ? AND mimetype = ?",
            arrayOf(contactId, contact.lookupKey, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE),
            null
        )

        // The rows are collected into a local list and assigned once at the end, so contact.mails
        // is replaced only after every row has been read.
        return cursor?.use { c ->
            val emailList = mutableListOf<Email>()

            while (c.moveToNext()) {
                val rawIdx = c.getLong(c.getColumnIndex(ContactsContract.CommonDataKinds.Email._ID))
                val accountName = c.getString(c.getColumnIndex("account_type_and_data_set"))
                val data1 = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA1))
                val type = c.getInt(c.getColumnIndex(ContactsContract.CommonDataKinds.Email.TYPE))
                val dataLabel = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Email.LABEL))
                val newEmail = Email(rawIdx, accountName, data1, type, dataLabel)
                emailList.add(newEmail)
            }

            contact.mails = ArrayList(emailList)
        }
    }

    companion object {
        private val contactIdProjection = arrayOf(
            ContactsContract.CommonDataKinds.Organization._ID,
            "account_type_and_data_set",
            ContactsContract.CommonDataKinds.Organization.DATA1,
            ContactsContract.CommonDataKinds.Organization.TYPE,
            ContactsContract.CommonDataKinds.Organization.LABEL
        )
    }
}
