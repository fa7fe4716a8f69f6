/*
 * Holds one reusable statement that empties the whole Contacts table. It binds no arguments, and
 * callers acquire and release it around each run.
 */
package app.contacts.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllContactsStatement extends SharedSQLiteStatement {
  public DeleteAllContactsStatement(final RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM Contacts";
    return _query;
  }
}
