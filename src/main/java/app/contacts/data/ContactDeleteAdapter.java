/*
 * Deletes Contacts rows by id. bind copies only the contact's id into the single placeholder, so
 * every other field of the given contact is ignored.
 */
package app.contacts.data;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import model.Contact;

public final class ContactDeleteAdapter extends EntityDeletionOrUpdateAdapter<Contact> {
  public ContactDeleteAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public void bind(final SupportSQLiteStatement statement, final Contact entity) {
    statement.bindLong(1, entity.id);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `Contacts` WHERE `id` = ?";
  }
}
