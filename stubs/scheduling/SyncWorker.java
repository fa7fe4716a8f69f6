// Stand-in for datatransport's work initializer of pending uploads as the build renamed it: the
// store's active contexts (none here) and the scheduler they go to.
package scheduling;

import java.util.Collections;
import transport.LogEntry;

public class SyncWorker {
  public final Events eventStore = new Events();
  public final Scheduler scheduler = new Scheduler();

  public static class Events {
    public Iterable<LogEntry> loadActiveContexts() {
      return Collections.emptyList();
    }
  }

  public static class Scheduler {
    public void schedule(LogEntry entry, int attempt) {}
  }
}
