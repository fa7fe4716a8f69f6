// Stand-in for the bundled ad SDK's queueing event sink (renamed in the build; not served).
package adevents;

public interface AdEventSink extends tracking.AdEventCollector.Recorder {
}
