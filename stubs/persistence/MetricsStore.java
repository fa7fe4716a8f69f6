// Stand-in for datatransport's client metrics store as the build renamed it: no metrics here.
package persistence;

public class MetricsStore {
  public Object loadMetrics() {
    return null;
  }
}
