/*
 * state is a BehaviorSubject seeded with not-loading, so a new subscriber to getContacts at once
 * receives whether a refresh is running. refresh pushes true before reading and false from
 * finally, so the flag drops even when the query or a load throws. Each changed contact is handed
 * to ContactLoader with this store as its first argument.
 */
package app.contacts

import ads.AdHelper
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.provider.ContactsContract
import app.contacts.data.ContactDao
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import model.Contact
import repository.ContactRepository
import ua.StateHolder

/**
 * Keeps the app's database in step with the phone's contacts: refresh loads every contact through
 * ContactLoader, and the marks and deletes are written to the phone first, then to the database.
 */
class ContactStore(
    val context: Context,
    val contactDao: ContactDao,
    val prefs: AdHelper,
) : ContactRepository {
    private val state = BehaviorSubject.createDefault(StateHolder.ContactState(false))

    override fun getContacts(): Observable<StateHolder.ContactState> = state

    override fun getAll(): List<Contact> = contactDao.getAll()

    override fun refresh() {
        state.onNext(StateHolder.ContactState(true))
        try {
            // The current rows, keyed by id, decide both which contacts changed and which
            // vanished.
            val stored = contactDao.getAll().associateBy { it.id }
            // Ids seen in this pass; it drops repeated data rows and later finds the deleted
            // contacts.
            val found = mutableSetOf<Long>()
            // One data row per contact is enough for ContactLoader; contacts whose timestamp has
            // not moved since the last load are left as they are.
            context.contentResolver.query(
                ContactsContract.Data.CONTENT_URI,
                arrayOf(ContactsContract.Data._ID, ContactsContract.Data.CONTACT_ID, ContactsContract.Data.CONTACT_LAST_UPDATED_TIMESTAMP),
                null, null, null
            )?.use { c ->
                while (c.moveToNext()) {
                    // Columns follow the projection: 0 is the data row id, 1 the contact id, 2 the
                    // last-updated time.
                    val contactId = c.getLong(1)
                    // found.add runs before the timestamp test, so an unchanged contact is still
                    // marked seen and survives the delete below.
                    if (!found.add(contactId) || stored[contactId]?.lastUpdated == c.getLong(2)) continue
                    // A contact already stored keeps its avatar; a new one is given one.
                    val avatar = if (contactId in stored) prefs.getDefaultAvatar(contactId) else 0
                    // The URI names the data row found, not the contact itself.
                    ContactLoader(this, ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, c.getLong(0)), avatar).invoke()
                }
            }
            // Runs after the cursor is fully read; a null cursor leaves found empty, so every
            // stored contact is deleted.
            stored.values.filter { it.id !in found }.forEach { contactDao.delete(it) }
        } finally {
            state.onNext(StateHolder.ContactState(false))
        }
    }

    override fun markFavourite(vararg ids: Long) = star(ids, true)

    override fun unmarkFavourite(vararg ids: Long) = star(ids, false)

    private fun star(ids: LongArray, starred: Boolean) {
        // One ContentValues serves every id, since the flag is the same for all.
        val values = ContentValues().apply { put(ContactsContract.Contacts.STARRED, if (starred) 1 else 0) }
        for (id in ids) {
            // The provider row is updated even when the app's table has no such contact; the table
            // row changes only if present.
            context.contentResolver.update(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id), values, null, null)
            contactDao.getById(id)?.let {
                it.starred = starred
                contactDao.update(it)
            }
        }
    }

    override fun delete(vararg ids: Long) {
        for (id in ids) {
            // Deleting the Contacts row also removes that contact's raw contacts and their data.
            context.contentResolver.delete(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id), null, null)
            contactDao.getById(id)?.let { contactDao.delete(it) }
        }
    }
}
