// Stand-in for Crashlytics' Logger as the build renamed it: to android.util.Log.
package log;

import android.util.Log;

public class CrashLogger {
  public static final CrashLogger DEFAULT = new CrashLogger();

  public void info(String message) {
    Log.i("FirebaseCrashlytics", message);
  }

  public void error(String message, Throwable e) {
    Log.e("FirebaseCrashlytics", message, e);
  }
}
