// Stand-in for datatransport's TransportContext as the build renamed it: a backend and its extras.
package transport;

/**
 * Equality is by identity here, while datatransport's TransportContext compares backend name,
 * extras and priority.
 */
public class LogEntry {
  public final String backendName;

  public LogEntry(String backendName) {
    this.backendName = backendName;
  }
}
