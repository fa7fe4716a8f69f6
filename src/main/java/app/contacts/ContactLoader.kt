/*
 * Builds a Contact from a data-row URI and saves it. The uri row gives a contact id, that id
 * selects the contact's row in the Contacts table, and two more queries collect the structured
 * name and the phone numbers. The partly built contact and its id then go to seven further loader
 * objects, each run through runOrNull in a fixed order. After that, a slot id and a true status
 * are recorded in owner.prefs and the contact is passed to owner.contactDao.save. A null cursor or
 * missing first row at either of the first two stages ends the work with nothing saved. invoke
 * returns null only when the first query yields no cursor.
 */
package app.contacts

import android.net.Uri
import android.provider.ContactsContract
import model.Contact
import model.ContactName
import model.ContactPhoto
import model.Phone
import app.contacts.nav.ContactSettings
import app.ui.theme.runOrNull
import com.f2prateek.rx.preferences2.Preference
import kotlin.jvm.internal.Ref

/**
 * owner supplies the context, prefs and contactDao used throughout; uri is queried for the
 * StructuredName CONTACT_ID column, and requestedId selects the slot assigned near the end.
 */
class ContactLoader(
    private val owner: ContactStore,
    private val uri: Uri,
    private val requestedId: Int,
) : () -> Unit? {
    override fun invoke(): Unit? {
        // Only CONTACT_ID is requested, and moveToFirst below means only the first row's contact
        // is loaded even if uri matches several rows.
        val dataCursor = owner.context.contentResolver.query(uri, contactIdProjection, null, null, null)
        return dataCursor?.use {
            if (dataCursor.moveToFirst()) {
                val dataContactId = dataCursor.getString(
                    dataCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.CONTACT_ID),
                )
                // The id from the data row is bound as a selection argument, so this query yields
                // at most the one contact with that _ID.
                val contactDataCursor = owner.context.contentResolver.query(
                    ContactsContract.Contacts.CONTENT_URI, ContactSettings.ContactProjection.projection,
                    "${ContactsContract.Contacts._ID} = ?", arrayOf(dataContactId.toString()), null
                )
                contactDataCursor?.use {
                    if (contactDataCursor.moveToFirst()) {
                        // idxContactId and idxLookupKey are reused as selection arguments by the
                        // name and phone queries and are handed to every follow-up loader.
                        val idxContactId = contactDataCursor.getString(
                            contactDataCursor.getColumnIndex(
                                ContactsContract.Contacts._ID,
                            ),
                        )
                        val idxLookupKey = contactDataCursor.getString(
                            contactDataCursor.getColumnIndex(
                                ContactsContract.Contacts.LOOKUP_KEY,
                            ),
                        )
                        val idxPhotoId =
                            contactDataCursor.getLong(contactDataCursor.getColumnIndex(ContactsContract.Contacts.PHOTO_ID))
                        val idxPhotoUri =
                            contactDataCursor.getString(contactDataCursor.getColumnIndex(ContactsContract.Contacts.PHOTO_URI))
                        // STARRED is read as text and compared with "1" when the Contact is built,
                        // so "1" gives starred = true and "0" or null gives false.
                        val idxStarred =
                            contactDataCursor.getString(contactDataCursor.getColumnIndex(ContactsContract.Contacts.STARRED))
                        // This string is both a selection argument for the name query and, through
                        // toLong, the contact's lastUpdated; for example "12345" becomes 12345L.
                        val idxUpdatedTimestamp =
                            contactDataCursor.getString(contactDataCursor.getColumnIndex(ContactsContract.Contacts.CONTACT_LAST_UPDATED_TIMESTAMP))
                        val idxCustomRingtone =
                            contactDataCursor.getString(contactDataCursor.getColumnIndex(ContactsContract.Contacts.CUSTOM_RINGTONE))

                        // The name row must also match the timestamp just read. If the contact
                        // changes between the two queries, no row matches and the name fields keep
                        // their defaults.
                        val nameCursor = owner.context.contentResolver.query(
                            ContactsContract.Data.CONTENT_URI, ContactSettings.PhoneProjection.projection,
                            "contact_id = ? AND lookup = ? AND contact_last_updated_timestamp = ? AND mimetype = ?",
                            arrayOf(idxContactId, idxLookupKey, idxUpdatedTimestamp, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE), null
                        )
                        // These defaults, raw id 0 and empty strings, apply when the name cursor
                        // is null or has no row, so a ContactName is still built.
                        var idxRawId = 0L
                        var givenName = ""
                        var middleName = ""
                        var familyName = ""
                        var displayName = ""
                        nameCursor?.use {
                            // Only the first structured name row is used
                            if (nameCursor.moveToNext()) {
                                idxRawId =
                                    nameCursor.getLong(nameCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName._ID))
                                // A null column becomes "" through the elvis operator, so
                                // ContactName never receives null for any of the four name parts.
                                givenName =
                                    nameCursor.getString(nameCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME)) ?: ""
                                middleName =
                                    nameCursor.getString(nameCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME)) ?: ""
                                familyName =
                                    nameCursor.getString(nameCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME)) ?: ""
                                displayName =
                                    nameCursor.getString(nameCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME)) ?: ""
                            }
                        }

                        // Phones are selected by contact id alone, without the lookup and
                        // timestamp checks used for the name.
                        val phoneNumbersCursor = owner.context.contentResolver.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, ContactSettings.EmailProjection.projection,
                            "contact_id = ?", arrayOf(idxContactId), null
                        )
                        // Phones are kept in the order the provider returns them; the list stays
                        // empty when there are no phones or the cursor is null.
                        val phoneNumberList = mutableListOf<Phone>()
                        phoneNumbersCursor?.use {
                            while (phoneNumbersCursor.moveToNext()) {
                                val rawId =
                                    phoneNumbersCursor.getLong(phoneNumbersCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID))
                                val accountName =
                                    phoneNumbersCursor.getString(phoneNumbersCursor.getColumnIndex("account_type_and_data_set"))
                                val data =
                                    phoneNumbersCursor.getString(phoneNumbersCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                                val type =
                                    phoneNumbersCursor.getInt(phoneNumbersCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE))
                                val dataLabel =
                                    phoneNumbersCursor.getString(phoneNumbersCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LABEL))
                                val phoneNumber = Phone(rawId, accountName, data, type, dataLabel)
                                phoneNumberList.add(phoneNumber)
                            }
                        }

                        // idxContactId.toLong() becomes the id that keys the prefs calls and the
                        // save below. The phones are copied into a new ArrayList.
                        val contactDb = Contact(
                            id = idxContactId.toLong(),
                            lookupKey = idxLookupKey,
                            photo = ContactPhoto(
                                id = idxPhotoId,
                                photoUri = idxPhotoUri,
                            ),
                            structuredName = ContactName(
                                id = idxRawId,
                                givenName = givenName,
                                middleName = middleName,
                                familyName = familyName,
                                displayName = displayName,
                            ),
                            phones = ArrayList(phoneNumberList),
                            starred = idxStarred == "1",
                            lastUpdated = idxUpdatedTimestamp.toLong(),
                            ringtone = idxCustomRingtone
                        )

                        // The display name is wrapped in a Ref.ObjectRef holder whose element is
                        // the name read above, or "" if no name row was found.
                        runOrNull(RawIdLogLoader(owner, idxContactId, contactDb, Ref.ObjectRef<String>().apply {
                            element = displayName
                        }))
                        // All seven loaders receive the same contactDb before the prefs calls and
                        // the save, so anything they set on it is included in what is saved.
                        runOrNull(GoogleAccountInfoLoader(owner, idxContactId, contactDb))
                        runOrNull(EmailLoader(owner, idxContactId, contactDb))
                        runOrNull(PostalAddressLoader(owner, idxContactId, contactDb))
                        runOrNull(ContactEventLoader(owner, idxContactId, contactDb))
                        runOrNull(NoteLoader(owner, idxContactId, contactDb))
                        runOrNull(WebsiteLoader(owner, idxContactId, contactDb))

                        // A requestedId of 0 means none was given, so a random one of
                        // owner.prefs.slots is taken. Any other requestedId is assigned as is.
                        if (requestedId == 0) owner.prefs.assign(
                            contactDb.id,
                            owner.prefs.slots.random()
                        )
                        else owner.prefs.assign(contactDb.id, requestedId)

                        (owner.prefs.status(contactDb.id) as Preference<Boolean>).set(true)
                        // The save comes only after the slot assignment and the status flag have
                        // been written to prefs.
                        owner.contactDao.save(contactDb)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * A single column is enough, because the first query only needs the contact id that links
         * the data row to its contact.
         */
        private val contactIdProjection = arrayOf(ContactsContract.CommonDataKinds.StructuredName.CONTACT_ID)
    }
}
