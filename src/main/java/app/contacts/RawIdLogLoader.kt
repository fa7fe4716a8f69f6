/*
 * Finds the first raw contact row of one contact in the RawContacts table, stores its id in
 * contact.rawId and logs the contact id, raw id and suffix text.
 */
package app.contacts

import android.provider.ContactsContract.RawContacts
import android.util.Log
import kotlin.jvm.internal.Ref.ObjectRef
import model.Contact

class RawIdLogLoader(
    val owner: ContactStore, 
    val contactId: String, 
    val contact: Contact, 
    val suffix: ObjectRef<String>
) : () -> Unit? {
    override fun invoke(): Unit? {
        return owner.context.contentResolver
                .query(RawContacts.CONTENT_URI, arrayOf<String>("_id"), "contact_id = ?", arrayOf<String>(contactId), null)
                ?.run {
            if (moveToFirst()) {
                contact.rawId = getLong(getColumnIndex("_id"))
                // suffix.element is read at this point, so any change made to the box before
                // invoke shows in the log.
                Log.e("Main12345", "Sync contact id: $contactId - RawId: ${contact.rawId} - ${suffix.element}")
            }

            close()
        }
    }
}
