// Stand-in for datatransport's event store as the build renamed it: nothing is stored here, so a
// clean-up removes nothing.
package persistence;

public class EventStore {
  public Object runCleanUp() {
    return 0;
  }
}
