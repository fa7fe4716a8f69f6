// Stand-in for datatransport's work initializer as the build renamed it: the store it resets, and
// the store's event access (dao) as the build's callbacks use it.
package scheduling;

import transport.LogEntry;

public class DelayedTask {
  public final Store store = new Store();
  public Dao dao;

  public static class Store {
    public void reset() {}
  }

  public interface Dao {
    Object insert(LogEntry entry);

    void deleteAll(Iterable entries);

    Object upsert(LogEntry entry);
  }
}
