// Stands in for the phone's contacts provider (ContactsContract, authority "com.android.contacts"),
// which Robolectric lacks: raw contacts, their data rows and one aggregated contact per raw contact,
// kept in an in-memory SQLite database, and each contact's photo at contacts/#/photo. Register it
// in a Robolectric run with Robolectric.setupContentProvider(ContactsProviderStub::class.java, ContactsContract.AUTHORITY).
package contactsprovider

import android.content.ContentProvider
import android.content.ContentProviderOperation
import android.content.ContentProviderResult
import android.content.ContentUris
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds
import java.io.File
import java.io.FileNotFoundException

class ContactsProviderStub : ContentProvider() {
    private lateinit var db: SQLiteDatabase
    private var lastUpdated = 0L

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER, account_type TEXT, account_name TEXT, data_set TEXT, starred INTEGER NOT NULL DEFAULT 0, custom_ringtone TEXT, deleted INTEGER NOT NULL DEFAULT 0)")
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, lookup TEXT, display_name TEXT, photo_id INTEGER, photo_uri TEXT, starred INTEGER NOT NULL DEFAULT 0, custom_ringtone TEXT, contact_last_updated_timestamp INTEGER, has_phone_number INTEGER NOT NULL DEFAULT 0)")
        val dataColumns = (1..15).joinToString("") { ", data$it " + if (it == 15) "BLOB" else "TEXT" }
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER NOT NULL, mimetype TEXT NOT NULL, is_primary INTEGER NOT NULL DEFAULT 0, is_super_primary INTEGER NOT NULL DEFAULT 0$dataColumns)")
        db.execSQL("CREATE VIEW view_data AS SELECT d.*, r.contact_id AS contact_id, r.account_type AS account_type, r.account_name AS account_name, r.data_set AS data_set, " +
            "CASE WHEN r.data_set IS NULL THEN r.account_type ELSE r.account_type || '/' || r.data_set END AS account_type_and_data_set, " +
            "c.lookup AS lookup, c.display_name AS display_name, c.photo_id AS photo_id, c.photo_uri AS photo_uri, c.starred AS starred, " +
            "c.custom_ringtone AS custom_ringtone, c.contact_last_updated_timestamp AS contact_last_updated_timestamp " +
            "FROM data d JOIN raw_contacts r ON d.raw_contact_id = r._id JOIN contacts c ON r.contact_id = c._id")
        return true
    }

    /**
     * Gives null for every uri, where the phone's provider names the MIME type of each, such as
     * that of a contact list or of a single data row.
     */
    override fun getType(uri: Uri): String? = null

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        val (sel, args) = where(uri, selection, selectionArgs)
        return db.query(source(uri), projection, sel, args, null, null, sortOrder)
    }

    /**
     * No write here is announced to content observers, while the phone's provider notifies them
     * after each change.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val v = ContentValues(values ?: ContentValues())
        return when (matcher.match(uri)) {
            RAW_CONTACTS -> {
                val rawId = db.insertOrThrow("raw_contacts", null, v)
                db.execSQL("UPDATE raw_contacts SET contact_id = _id WHERE _id = ?", arrayOf(rawId))
                db.execSQL("INSERT INTO contacts (_id, lookup) VALUES (?, ?)", arrayOf(rawId, "0r$rawId"))
                aggregate(rawId)
                ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, rawId)
            }
            DATA, PHONES, EMAILS, POSTALS -> {
                // Joins only the given, middle and family names with spaces, so given "Ann" and
                // family "Lee" give "Ann Lee"; the phone's provider also takes the prefix and the
                // suffix into the display name.
                if (v.getAsString("mimetype") == CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE && v.getAsString("data1").isNullOrEmpty()) {
                    v.put("data1", listOf("data2", "data5", "data3").mapNotNull { v.getAsString(it)?.takeIf(String::isNotBlank) }.joinToString(" "))
                }
                val id = db.insertOrThrow("data", null, v)
                aggregate(v.getAsLong("raw_contact_id"))
                ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, id)
            }
            else -> throw UnsupportedOperationException("insert $uri")
        }
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        val v = values ?: return 0
        val ids = ids(uri, selection, selectionArgs)
        when (matcher.match(uri)) {
            CONTACTS, CONTACT_ID -> ids.forEach { db.update("raw_contacts", v, "contact_id = ?", arrayOf(it.toString())) }
            RAW_CONTACTS, RAW_CONTACT_ID -> ids.forEach { db.update("raw_contacts", v, "_id = ?", arrayOf(it.toString())) }
            else -> ids.forEach { db.update("data", v, "_id = ?", arrayOf(it.toString())) }
        }
        rawIdsOf(uri, ids).forEach(::aggregate)
        return ids.size
    }

    /**
     * Removes raw contacts and their rows at once, where the phone's provider, when the caller is
     * not a sync adapter, only marks a raw contact deleted until it is synced.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        val ids = ids(uri, selection, selectionArgs)
        val rawIds = rawIdsOf(uri, ids)
        when (matcher.match(uri)) {
            CONTACTS, CONTACT_ID, RAW_CONTACTS, RAW_CONTACT_ID -> rawIds.forEach {
                val arg = arrayOf(it.toString())
                db.delete("data", "raw_contact_id = ?", arg)
                db.delete("raw_contacts", "_id = ?", arg)
                db.delete("contacts", "_id = ?", arg)
            }
            else -> {
                ids.forEach { db.delete("data", "_id = ?", arrayOf(it.toString())) }
                rawIds.forEach(::aggregate)
            }
        }
        return ids.size
    }

    /** A contact's photo at contacts/#/photo, as the phone serves it: the bytes of its photo row. */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val bytes = if (matcher.match(uri) != CONTACT_PHOTO) null else
            db.rawQuery("SELECT d.data15 FROM contacts c JOIN data d ON d._id = c.photo_id WHERE c._id = ?", arrayOf(uri.pathSegments[1]))
                .use { if (it.moveToFirst()) it.getBlob(0) else null }
        val file = File.createTempFile("photo", null, context!!.cacheDir)
        file.writeBytes(bytes ?: throw FileNotFoundException(uri.toString()))
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).also { file.delete() }
    }

    override fun applyBatch(operations: ArrayList<ContentProviderOperation>): Array<ContentProviderResult> {
        db.beginTransaction()
        try {
            val results = super.applyBatch(operations)
            db.setTransactionSuccessful()
            return results
        } finally {
            db.endTransaction()
        }
    }

    /** Brings the aggregated contact of a raw contact up to date with its rows. */
    private fun aggregate(rawId: Long) {
        val name = CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
        val photo = CommonDataKinds.Photo.CONTENT_ITEM_TYPE
        val phone = CommonDataKinds.Phone.CONTENT_ITEM_TYPE
        db.execSQL("UPDATE contacts SET " +
            "display_name = (SELECT data1 FROM data WHERE raw_contact_id = ? AND mimetype = ? ORDER BY _id LIMIT 1), " +
            "photo_id = (SELECT _id FROM data WHERE raw_contact_id = ? AND mimetype = ? AND data15 IS NOT NULL ORDER BY _id LIMIT 1), " +
            "has_phone_number = EXISTS (SELECT 1 FROM data WHERE raw_contact_id = ? AND mimetype = ?), " +
            "starred = (SELECT starred FROM raw_contacts WHERE _id = ?), " +
            "custom_ringtone = (SELECT custom_ringtone FROM raw_contacts WHERE _id = ?), " +
            "contact_last_updated_timestamp = ? WHERE _id = ?",
            arrayOf(rawId, name, rawId, photo, rawId, phone, rawId, rawId, tick(), rawId))
        db.execSQL("UPDATE contacts SET photo_uri = CASE WHEN photo_id IS NULL THEN NULL ELSE ? END WHERE _id = ?",
            arrayOf(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, rawId).toString() + "/photo", rawId))
    }

    /** The time of a change; each change gets a later one than the last. */
    private fun tick(): Long = maxOf(System.currentTimeMillis(), lastUpdated + 1).also { lastUpdated = it }

    private fun source(uri: Uri): String = when (matcher.match(uri)) {
        CONTACTS, CONTACT_ID -> "contacts"
        RAW_CONTACTS, RAW_CONTACT_ID -> "raw_contacts"
        DATA, DATA_ID, PHONES, EMAILS, POSTALS -> "view_data"
        else -> throw UnsupportedOperationException("uri $uri")
    }

    /** The caller's selection, narrowed to the row id or the mimetype that the uri names. */
    private fun where(uri: Uri, selection: String?, args: Array<String>?): Pair<String?, Array<String>?> {
        val extra = when (matcher.match(uri)) {
            CONTACT_ID, RAW_CONTACT_ID, DATA_ID -> "_id = ?" to ContentUris.parseId(uri).toString()
            PHONES -> "mimetype = ?" to CommonDataKinds.Phone.CONTENT_ITEM_TYPE
            EMAILS -> "mimetype = ?" to CommonDataKinds.Email.CONTENT_ITEM_TYPE
            POSTALS -> "mimetype = ?" to CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE
            else -> return selection to args
        }
        val sel = if (selection.isNullOrEmpty()) extra.first else "${extra.first} AND ($selection)"
        return sel to arrayOf(extra.second) + (args ?: emptyArray())
    }

    private fun ids(uri: Uri, selection: String?, args: Array<String>?): List<Long> =
        query(uri, arrayOf("_id"), selection, args, null).use { c -> List(c.count) { c.moveToPosition(it); c.getLong(0) } }

    private fun rawIdsOf(uri: Uri, ids: List<Long>): List<Long> = when (matcher.match(uri)) {
        CONTACTS, CONTACT_ID -> ids.flatMap { longs("SELECT _id FROM raw_contacts WHERE contact_id = ?", it) }
        RAW_CONTACTS, RAW_CONTACT_ID -> ids
        else -> ids.flatMap { longs("SELECT raw_contact_id FROM data WHERE _id = ?", it) }.distinct()
    }

    private fun longs(sql: String, arg: Long): List<Long> =
        db.rawQuery(sql, arrayOf(arg.toString())).use { c -> List(c.count) { c.moveToPosition(it); c.getLong(0) } }

    companion object {
        private const val CONTACTS = 1
        private const val CONTACT_ID = 2
        private const val RAW_CONTACTS = 3
        private const val RAW_CONTACT_ID = 4
        private const val DATA = 5
        private const val DATA_ID = 6
        private const val PHONES = 7
        private const val EMAILS = 8
        private const val POSTALS = 9
        private const val CONTACT_PHOTO = 10

        private val matcher = UriMatcher(UriMatcher.NO_MATCH).apply {
            val a = ContactsContract.AUTHORITY
            addURI(a, "contacts", CONTACTS)
            addURI(a, "contacts/#", CONTACT_ID)
            addURI(a, "contacts/#/photo", CONTACT_PHOTO)
            addURI(a, "raw_contacts", RAW_CONTACTS)
            addURI(a, "raw_contacts/#", RAW_CONTACT_ID)
            addURI(a, "data", DATA)
            addURI(a, "data/phones", PHONES)
            addURI(a, "data/emails", EMAILS)
            addURI(a, "data/postals", POSTALS)
            addURI(a, "data/#", DATA_ID)
        }
    }
}
