// Stand-in for datatransport's Logging as the build renamed it: to android.util.Log.
package logging;

import android.util.Log;

public class TransportLog {
  public static void trace(String format, Object arg) {
    Log.v("TransportRuntime", String.format(format, arg));
  }

  /**
   * Logs always, while datatransport's Logging.d first checks Log.isLoggable.
   */
  public static void debug(String tag, String format, Object arg) {
    Log.d("TransportRuntime." + tag, String.format(format, arg));
  }

  public static void error(String tag, String message, Throwable e) {
    Log.e("TransportRuntime." + tag, message, e);
  }
}
