// Stand-in for datatransport's event store as the build renamed it: nothing is stored here, so a
// clean-up removes nothing, no event has a context row and dropped events are not counted.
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
  private SQLiteDatabase database;

  public Object runCleanUp() {
    return 0;
  }

  public SQLiteDatabase getDatabase() { return database; }

  public Long findContextId(SQLiteDatabase db, LogEntry entry) { return null; }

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
