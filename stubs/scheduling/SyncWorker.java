// Stand-in for datatransport's work initializer of pending uploads as the build renamed it: the
// event store whose active contexts it reschedules, and the scheduler that keeps each context with
// its attempt number.
package scheduling;

import java.util.LinkedHashMap;
import java.util.Map;
import persistence.EventStore;
import transport.LogEntry;

public class SyncWorker {
  public final EventStore eventStore;
  public final Scheduler scheduler = new Scheduler();

  public SyncWorker(EventStore eventStore) {
    this.eventStore = eventStore;
  }

  public static class Scheduler {
    public final Map<String, Integer> scheduled = new LinkedHashMap<>();

    public void schedule(LogEntry entry, int attempt) {
      scheduled.put(entry.backendName, attempt);
    }
  }
}
