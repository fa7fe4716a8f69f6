// Stand-in for Google datatransport runtime (renamed in the build; not served): a persisted event.
package transport;

public class LogEntry {
}
