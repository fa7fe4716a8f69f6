/*
 * Declares the Contacts table operations; the default methods only delegate, so getContacts and
 * getContactById behave as observeAll and observeById, and save chooses insert or update by a
 * lookup.
 */
package app.contacts.data;

import androidx.lifecycle.LiveData;

import java.util.List;

import model.Contact;

/**
 * Access to the Contacts table; ContactDaoImpl is the implementation. The default methods are the
 * forms the screens call.
 */
public interface ContactDao {
  List<Long> insert(Contact... contact);

  void update(Contact... contact);

  void delete(Contact... contact);

  void deleteAll();

  List<Contact> getAll();

  Contact getById(long id);

  LiveData<List<Contact>> observeAll();

  LiveData<Contact> observeById(long id);

  default LiveData<List<Contact>> getContacts() {
    return observeAll();
  }

  default LiveData<Contact> getContactById(long id) {
    return observeById(id);
  }

  /** Inserts the contact, or overwrites the row that has its id. */
  default void save(Contact contact) {
    // A null from getById means no row has this id yet.
    if (getById(contact.id) == null) {
      insert(contact);
    } else {
      update(contact);
    }
  }
}
