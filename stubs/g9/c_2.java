// Stand-in for Crashlytics' file store as the build renamed it: a file in its common folder.
package g9;

import java.io.File;

public interface c_2 {
  File b(String name);
}
