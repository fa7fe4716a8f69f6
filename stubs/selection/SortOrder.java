// Stand-in for a bundled library's ordering holder (renamed in the build; not served).
package selection;

public class SortOrder {
}
