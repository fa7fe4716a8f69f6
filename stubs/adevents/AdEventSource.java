// Stand-in for a bundled ad SDK event-source marker (renamed in the build; not served).
package adevents;

public interface AdEventSource {
}
