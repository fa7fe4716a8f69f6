// Stand-in for Crashlytics' analytics event forwarder as the build renamed it: the receiver events
// are handed to.
package analytics;

public class EventForwarder {
  public z8.a_2 delegate;
}
