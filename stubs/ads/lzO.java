// Stand-in for the caller-ID SDK's error log call (not served by any registry): goes to
// android.util.Log.
package ads;

import android.util.Log;

public class lzO {
  public static void DAG(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }
}
