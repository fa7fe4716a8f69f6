/*
 * Declares the contact store: getContacts streams loading state, getAll returns the stored
 * contacts at call time, and the other methods change contacts chosen by id.
 */
package repository

import io.reactivex.Observable
import model.Contact
import ua.StateHolder

/** The app's copy of the phone's contacts, and the writes that go back to the phone. */
interface ContactRepository {
    /** The list's state; emits the current one on subscription. */
    fun getContacts(): Observable<StateHolder.ContactState>

    fun getAll(): List<Contact>

    /** Reads the phone's contacts again into the app's database. */
    fun refresh()

    /** Marks the contacts as favourites. */
    fun markFavourite(vararg ids: Long)

    /** Takes the contacts out of the favourites. */
    fun unmarkFavourite(vararg ids: Long)

    fun delete(vararg ids: Long)
}
