// Stand-in for Google datatransport runtime (renamed in the build; not served): the scheduler's handle on the event store (dao).
package scheduling;

import transport.LogEntry;

public class DelayedTask {
  public interface Dao {
    Object insert(LogEntry entry);

    void deleteAll(Iterable entries);

    Object upsert(LogEntry entry);
  }

  public final Dao dao;

  public DelayedTask(Dao dao) {
    this.dao = dao;
  }
}
