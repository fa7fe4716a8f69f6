// Stand-in for datatransport's client metrics store as the build renamed it: the number of events
// dropped per log source, handed back by loadMetrics and cleared by reset.
package persistence;

import java.util.HashMap;
import java.util.Map;

public class MetricsStore {
  protected final Map<String, Long> dropped = new HashMap<>();

  public Object loadMetrics() {
    return new HashMap<>(dropped);
  }

  public void reset() {
    dropped.clear();
  }
}
