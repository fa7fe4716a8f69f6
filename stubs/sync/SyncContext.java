// Stand-in for Crashlytics' oldest-first file order as the build renamed it: event file names
// carry their number, so name order is age order.
package sync;

import java.io.File;
import java.util.Comparator;

public class SyncContext {
  public static final Comparator<File> fileOrder = (a, b) -> a.getName().compareTo(b.getName());
}
