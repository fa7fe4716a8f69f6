// Stand-in for the bundled ad SDK's event collector (renamed in the build; not served): the sink
// every event is recorded to and the events queued for a queueing sink.
package tracking;

import adevents.AdEvent;

import java.util.ArrayList;
import java.util.List;

public class AdEventCollector {
  public interface Recorder {
    void record(AdEvent event);
  }

  public Recorder sink;
  public final List<AdEvent> pending = new ArrayList<>();

  public AdEventCollector(Recorder sink) {
    this.sink = sink;
  }
}
