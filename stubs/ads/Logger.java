// Stand-in for the caller-ID SDK's logger (not served by any registry): every level goes to
// android.util.Log.
package ads;

import android.util.Log;

public class Logger {
  public static void log(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }

  public static void info(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }

  public static void debug(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }

  public static void d(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }

  public static void verbose(String tag, String msg) { Log.v(tag, String.valueOf(msg)); }

  public static void warn(String tag, String msg) { Log.w(tag, String.valueOf(msg)); }

  public static void error(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }
}
