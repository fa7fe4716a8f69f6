// Stand-in for Firebase analytics connector as the build renamed it: logs an event of an origin.
package u8;

import android.os.Bundle;

public interface a_2 {
  void e(String origin, String name, Bundle params);
}
