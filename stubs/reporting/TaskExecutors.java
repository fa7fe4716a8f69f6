// Stand-in for Google Play services' shared task executor (renamed in the build; not served).
package reporting;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutors {
  public static final ExecutorService executor = Executors.newSingleThreadExecutor();
}
