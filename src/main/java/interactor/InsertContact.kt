/*
 * Builds one batch, with the raw contact insert at index 0 followed by data rows that
 * back-reference it. It applies the batch through the ContactStore's resolver, then reloads the
 * new raw contact with the given avatar.
 */
package interactor

import android.accounts.Account
import android.content.ContentProviderOperation
import android.content.ContentUris
import android.graphics.Bitmap
import android.provider.ContactsContract
import android.provider.ContactsContract.RawContacts
import app.contacts.ContactStore
import permission.PermissionManager
import repository.ContactRepository

/** Writes a new contact with all its parts to the phone, then into the app's database. */
class InsertContact(
    private val permissionManager: PermissionManager,
    private val repository: ContactRepository,
) : Interactor<InsertContact.Params>() {
    class Params(val contact: model.Contact, val photo: Bitmap?, val account: Account?, val avatar: Int)

    override fun run(params: Params) {
        if (!permissionManager.hasContacts()) return
        val contact = params.contact
        /**
         * A null account leaves the account type and name null; starred is written as 1 or 0.
         */
        val operations = arrayListOf(
            ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
                .withValue(RawContacts.ACCOUNT_TYPE, params.account?.type)
                .withValue(RawContacts.ACCOUNT_NAME, params.account?.name)
                .withValue(RawContacts.CUSTOM_RINGTONE, contact.ringtone)
                .withValue(RawContacts.STARRED, if (contact.starred) 1 else 0)
                .build()
        )
        operations += dataRows(contact, params.photo, null)
        /**
         * A repository that is not a ContactStore gives no resolver here, so nothing is written.
         */
        val context = (repository as? ContactStore)?.context ?: return
        val results = context.contentResolver.applyBatch(ContactsContract.AUTHORITY, operations)
        /**
         * Result 0 is the raw contact insert; its URI ends in the new raw id, and the !! requires
         * that URI to be present.
         */
        reload(repository, ContentUris.parseId(results[0].uri!!), params.avatar)
    }
}
