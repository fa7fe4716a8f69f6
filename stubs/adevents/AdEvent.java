// Stand-in for an ad event record of the bundled ad SDK (renamed in the build; not served).
package adevents;

public class AdEvent {
}
