/*
 * Sets contact.rawId to the _ID of the first RawContacts row whose CONTACT_ID equals contactId,
 * and logs the contact id, that raw id and displayName.element. No sort order is given, so with
 * several raw contacts the provider decides which comes first. When no row matches, rawId stays
 * unchanged and nothing is logged.
 */
package app.contacts

import android.provider.ContactsContract
import android.util.Log
import model.Contact
import kotlin.jvm.internal.Ref

class RawIdLogger(
    private val owner: ContactStore,
    private val contactId: String,
    private val contact: Contact,
    private val displayName: Ref.ObjectRef<String>,
) : () -> Unit? {
    override fun invoke(): Unit? {
        val cursor = owner.context.contentResolver.query(
            ContactsContract.RawContacts.CONTENT_URI,
            contactIdProjection,
            "${ContactsContract.RawContacts.CONTACT_ID} = ?",
            arrayOf(contactId),
            null
        )

        return cursor?.use { c ->
            if (c.moveToFirst()) {
                val contactIdx = c.getLong(c.getColumnIndex(ContactsContract.RawContacts._ID))
                contact.rawId = contactIdx
                Log.e("Main12345", "Sync contact id: $contactId - RawId: $contactIdx - ${displayName.element}")
            }
        }
    }

    companion object {
        private val contactIdProjection = arrayOf(ContactsContract.RawContacts._ID)
    }
}
