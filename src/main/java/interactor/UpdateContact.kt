/*
 * Runs one batch against the contacts provider: a ringtone update on the contact's first raw
 * contact, one delete per edited kind, then fresh inserts from dataRows with the raw id given
 * directly. Afterwards, reload reads that raw contact back with the contact's default avatar.
 */
package interactor

import android.accounts.Account
import android.content.ContentProviderOperation
import android.graphics.Bitmap
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds
import android.provider.ContactsContract.Data
import android.provider.ContactsContract.RawContacts
import app.contacts.ContactStore
import permission.PermissionManager
import repository.ContactRepository

/**
 * Writes an edited contact to the phone: its edited parts replace the old ones (the photo only
 * when a new one is given), then the contact is read back into the app's database. The account
 * is kept: a raw contact's account is set once, when it is inserted.
 */
class UpdateContact(
    private val permissionManager: PermissionManager,
    private val repository: ContactRepository,
) : Interactor<UpdateContact.Params>() {
    class Params(val contact: model.Contact, val photo: Bitmap?, val account: Account?)

    override fun run(params: Params) {
        if (!permissionManager.hasContacts()) return
        val contact = params.contact
        val store = repository as? ContactStore ?: return
        val resolver = store.context.contentResolver
        /**
         * Only the first raw contact the query returns is edited; if there is none, or the cursor
         * is null, nothing is written.
         */
        val rawId = resolver.query(RawContacts.CONTENT_URI, arrayOf(RawContacts._ID), "${RawContacts.CONTACT_ID} = ?",
            arrayOf(contact.id.toString()), null)?.use { if (it.moveToFirst()) it.getLong(0) else null } ?: return
        /**
         * The old photo is deleted only when a new one replaces it; with no new photo, dataRows
         * writes no photo row and the old one stays.
         */
        val kinds = if (params.photo == null) editedKinds else editedKinds + CommonDataKinds.Photo.CONTENT_ITEM_TYPE
        val operations = arrayListOf(
            ContentProviderOperation.newUpdate(RawContacts.CONTENT_URI)
                .withSelection("${RawContacts._ID} = ?", arrayOf(rawId.toString()))
                .withValue(RawContacts.CUSTOM_RINGTONE, contact.ringtone)
                .build()
        )
        /**
         * Deletes come before the inserts in the batch, which runs in order, so each kind ends up
         * holding only the new rows.
         */
        kinds.forEach {
            operations += ContentProviderOperation.newDelete(Data.CONTENT_URI)
                .withSelection("${Data.RAW_CONTACT_ID} = ? AND ${Data.MIMETYPE} = ?", arrayOf(rawId.toString(), it))
                .build()
        }
        operations += dataRows(contact, params.photo, rawId)
        resolver.applyBatch(ContactsContract.AUTHORITY, operations)
        reload(repository, rawId, store.prefs.getDefaultAvatar(contact.id))
    }
}
