/*
 * Looks up the raw contact id of one contact, stores it in contact.rawId and writes it to the
 * error log with the text the suffix box holds when invoke runs.
 */
package app.contacts

import android.provider.ContactsContract.RawContacts
import android.util.Log
import kotlin.jvm.internal.Ref.ObjectRef
import model.Contact

class RawIdLoader(
    val owner: ContactStore, 
    val contactId: String, 
    val contact: Contact, 
    val suffix: ObjectRef<String>
) : () -> Unit? {
    override fun invoke(): Unit? {
        return owner.context.contentResolver
                .query(RawContacts.CONTENT_URI, arrayOf<String>("_id"), "contact_id = ?", arrayOf<String>(contactId), null)
                ?.run {
                // Only the first raw contact row is used; with no rows, rawId is left unchanged
                // and nothing is logged.
                if (moveToFirst()) {
                    contact.rawId = getLong(getColumnIndex("_id"))
                    val tag = "Main12345"
                    val msg = "Sync contact id: $contactId - RawId: ${contact.rawId} - ${suffix.element}"

                    Log.e(tag, msg)
                }

                close()
        }
    }
}
