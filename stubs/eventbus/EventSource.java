// Stand-in for a bundled library's event-source marker (renamed in the build; not served).
package eventbus;

public interface EventSource {
}
