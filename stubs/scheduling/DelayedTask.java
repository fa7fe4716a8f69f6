// Stand-in for datatransport's work initializer as the build renamed it: the metrics store it
// resets, and the store's entries (dao) as the build's callbacks use them.
package scheduling;

import java.util.ArrayList;
import java.util.List;
import persistence.MetricsStore;
import transport.LogEntry;

public class DelayedTask {
  public final MetricsStore store;
  public final Dao dao = new Dao();

  public DelayedTask(MetricsStore store) {
    this.store = store;
  }

  /** The entries kept: insert and upsert hand the entry back, upsert keeps it only once. */
  public static class Dao {
    public final List<LogEntry> entries = new ArrayList<>();

    public Object insert(LogEntry entry) {
      entries.add(entry);
      return entry;
    }

    public void deleteAll(Iterable gone) {
      for (Object entry : gone) entries.remove(entry);
    }

    public Object upsert(LogEntry entry) {
      if (!entries.contains(entry)) entries.add(entry);
      return entry;
    }
  }
}
