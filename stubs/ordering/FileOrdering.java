// Stand-in for Crashlytics' file comparator as the build renamed it: files in name order.
package ordering;

import java.io.File;
import java.util.Comparator;

public final class FileOrdering implements Comparator<File> {
  public static final FileOrdering DEFAULT = new FileOrdering();

  @Override
  public int compare(File a, File b) {
    return a.getName().compareTo(b.getName());
  }
}
