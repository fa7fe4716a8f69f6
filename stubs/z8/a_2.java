// Stand-in for Crashlytics' analytics event receiver as the build renamed it.
package z8;

import android.os.Bundle;

public interface a_2 {
  void e(Bundle params);
}
