// Stand-in for a bundled library's ordering constants (renamed in the build; not served).
package sorting;

import selection.SortOrder;

public final class SortKeys {
  public static final SortOrder order = new SortOrder();
}
