// Stand-in for Google datatransport runtime (renamed in the build; not served): the SQLite event store as the build's bodies use it. No database is kept here.
package persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import delivery.EventTags;

import transport.LogEntry;
import transport.LogEventDropped;

public class EventStore {
  /** A step run on a cursor. */
  public interface CursorHandler {
    Object apply(Object cursor);
  }

  /** A step run on the database or a cursor. */
  public interface Callback {
    Object apply(Object value);
  }

  public static final EventTags tags = new EventTags();
  private final SQLiteDatabase database;

  public EventStore(SQLiteDatabase database) {
    this.database = database;
  }

  public SQLiteDatabase getDatabase() { return database; }

  /** The context row of the entry; this stand-in keeps none. */
  public Long findContextId(SQLiteDatabase db, LogEntry entry) { return null; }

  /** Records dropped events; this stand-in keeps no counts. */
  public void update(long count, LogEventDropped.Reason reason, String name) {}

  /** Runs the step on the cursor and closes it. */
  public static Object readBoolean(Cursor cursor, Callback step) {
    try {
      return step.apply(cursor);
    } finally {
      cursor.close();
    }
  }
}
