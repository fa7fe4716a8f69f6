// Stand-in for a bundled library's diagnostics singleton (renamed in the build; not served).
package monitoring;

import diagnostics.Diagnostics;

public final class Monitor {
  public static final Diagnostics diagnostics = new Diagnostics();
}
