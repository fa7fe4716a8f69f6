/*
 * Shared by InsertContact and UpdateContact. dataRows turns a Contact into one Data insert per
 * part, keyed by MIME type. reload reads the written raw contact back into the app's database.
 * Updates delete exactly the editedKinds rows before inserting them again, so any kind outside
 * that list survives an edit, such as the photo when no new one is given.
 */
package interactor

import android.content.ContentProviderOperation
import android.content.ContentUris
import android.graphics.Bitmap
import android.provider.ContactsContract.CommonDataKinds
import android.provider.ContactsContract.Data
import app.contacts.ContactLoader
import app.contacts.ContactStore
import model.Contact
import repository.ContactRepository
import java.io.ByteArrayOutputStream

/** The kinds of data row that the edit screen writes; an update replaces these and no others. */
internal val editedKinds = listOf(
    CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
    CommonDataKinds.Email.CONTENT_ITEM_TYPE, CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE,
    CommonDataKinds.Event.CONTENT_ITEM_TYPE, CommonDataKinds.Note.CONTENT_ITEM_TYPE,
    CommonDataKinds.Website.CONTENT_ITEM_TYPE,
)

/**
 * One insert per part of [contact] (and the photo, if any), for the raw contact [rawId], or for the
 * raw contact inserted by operation [backReference] when [rawId] is null.
 */
internal fun dataRows(contact: Contact, photo: Bitmap?, rawId: Long?, backReference: Int = 0): List<ContentProviderOperation> {
    // Pairs of MIME type and column values, kept in insertion order, which is the order the
    // operations are returned in.
    val rows = mutableListOf<Pair<String, Map<String, Any?>>>()
    contact.structuredName?.let {
        // Columns data1, data2, data5 and data3 hold the display, given, middle and family name.
        // The display name is trimmed and inner whitespace is collapsed, so "  Ann   Lee " becomes
        // "Ann Lee"; a null one stays null.
        rows += CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE to mapOf(
            "data1" to it.displayName?.trim()?.replace(Regex("\\s+"), " "), "data2" to it.givenName, "data5" to it.middleName, "data3" to it.familyName)
    }
    contact.phones.forEach { rows += CommonDataKinds.Phone.CONTENT_ITEM_TYPE to mapOf("data1" to it.number, "data2" to it.type, "data3" to it.label) }
    contact.mails.forEach { rows += CommonDataKinds.Email.CONTENT_ITEM_TYPE to mapOf("data1" to it.address, "data2" to it.type, "data3" to it.label) }
    contact.postals.forEach { rows += CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE to mapOf("data1" to it.formattedAddress, "data2" to it.type, "data3" to it.label) }
    contact.events.forEach { rows += CommonDataKinds.Event.CONTENT_ITEM_TYPE to mapOf("data1" to it.date, "data2" to it.type, "data3" to it.label) }
    // Notes carry only their text; every other list also writes its type and label.
    contact.notes.forEach { rows += CommonDataKinds.Note.CONTENT_ITEM_TYPE to mapOf("data1" to it.text) }
    contact.websites.forEach { rows += CommonDataKinds.Website.CONTENT_ITEM_TYPE to mapOf("data1" to it.url, "data2" to it.type, "data3" to it.label) }
    photo?.let {
        // The whole bitmap is encoded in memory as PNG, which is lossless, so the quality 100 has
        // no effect.
        val bytes = ByteArrayOutputStream().also { out -> it.compress(Bitmap.CompressFormat.PNG, 100, out) }.toByteArray()
        rows += CommonDataKinds.Photo.CONTENT_ITEM_TYPE to mapOf(CommonDataKinds.Photo.PHOTO to bytes)
    }
    return rows.map { (mimetype, values) ->
        ContentProviderOperation.newInsert(Data.CONTENT_URI).apply {
            // With no rawId, the row points at the result of operation backReference in the same
            // batch. The default 0 matches InsertContact, whose raw contact insert comes first.
            if (rawId == null) withValueBackReference(Data.RAW_CONTACT_ID, backReference) else withValue(Data.RAW_CONTACT_ID, rawId)
            withValue(Data.MIMETYPE, mimetype)
            values.forEach { (key, value) -> withValue(key, value) }
        }.build()
    }
}

/** Loads the contact that owns [rawId] from the phone into the app's database. */
internal fun reload(repository: ContactRepository, rawId: Long, avatar: Int) {
    // Any other repository gets a full refresh instead of a single-contact load.
    val store = repository as? ContactStore ?: return repository.refresh()
    store.context.contentResolver.query(
        Data.CONTENT_URI, arrayOf(Data._ID), "${Data.RAW_CONTACT_ID} = ?", arrayOf(rawId.toString()), null
    )?.use { c ->
        if (c.moveToFirst()) {
            // The first data row of the raw contact names it to ContactLoader; a raw contact with
            // no data rows, or a null cursor, loads nothing.
            ContactLoader(store, ContentUris.withAppendedId(Data.CONTENT_URI, c.getLong(0)), avatar).invoke()
        }
    }
}
