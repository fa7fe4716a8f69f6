// Stand-in for datatransport's event store as the build renamed it: the transport contexts and
// their events in the SQLite database it is given; a clean-up removes the events older than its
// clean-up age, and (as a MetricsStore) it counts the events dropped per log source.
package persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import delivery.EventTags;

import java.util.ArrayList;
import java.util.List;

import transport.LogEntry;
import transport.LogEventDropped;

public class EventStore extends MetricsStore {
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
  private final long cleanUpAgeMillis;

  public EventStore(SQLiteDatabase database, long cleanUpAgeMillis) {
    this.database = database;
    this.cleanUpAgeMillis = cleanUpAgeMillis;
    database.execSQL("CREATE TABLE IF NOT EXISTS transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL)");
    database.execSQL("CREATE TABLE IF NOT EXISTS events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, timestamp_ms INTEGER NOT NULL)");
  }

  /** Removes the events older than the clean-up age and returns how many went. */
  public Object runCleanUp() {
    long oldest = System.currentTimeMillis() - cleanUpAgeMillis;
    return database.delete("events", "timestamp_ms < ?", new String[] {String.valueOf(oldest)});
  }

  /**
   * Matches on backend name alone, while datatransport's SQLiteEventStore also matches the
   * context's priority and extras.
   */
  public SQLiteDatabase getDatabase() { return database; }

  /** The row id of the entry's context, or null when it has none. */
  public Long findContextId(SQLiteDatabase db, LogEntry entry) {
    Cursor cursor = db.rawQuery("SELECT _id FROM transport_contexts WHERE backend_name = ?", new String[] {entry.backendName});
    return (Long) readBoolean(cursor, c -> cursor.moveToNext() ? cursor.getLong(0) : null);
  }

  /** The contexts that have events waiting. */
  public List<LogEntry> loadActiveContexts() {
    List<LogEntry> contexts = new ArrayList<>();
    Cursor cursor = database.rawQuery("SELECT backend_name FROM transport_contexts WHERE _id IN (SELECT context_id FROM events)", null);
    readBoolean(cursor, c -> {
      while (cursor.moveToNext()) contexts.add(new LogEntry(cursor.getString(0)));
      return null;
    });
    return contexts;
  }

  /** Adds count events dropped for the reason to the log source's count. */
  public void update(long count, LogEventDropped.Reason reason, String name) {
    // Sums per log source only and ignores the reason, while datatransport's SQLiteEventStore
    // keeps one count for each log source and reason pair.
    dropped.merge(name, count, Long::sum);
  }

  /** Runs the step on the cursor and closes it. */
  public static Object readBoolean(Cursor cursor, Callback step) {
    try {
      return step.apply(cursor);
    } finally {
      cursor.close();
    }
  }
}
