// Stand-in for Google datatransport runtime (renamed in the build; not served): the store's encoding tags.
package delivery;

public class EventTags {
}
