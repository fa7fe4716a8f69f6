// Stand-in for Crashlytics' CommonUtils as the build renamed it: read a stream to text (m), close quietly
// with a logged message (a).
package b9;

import android.util.Log;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class e_2 {
  public static String m(InputStream stream) {
    Scanner scanner = new Scanner(stream, "UTF-8").useDelimiter("\\A");
    return scanner.hasNext() ? scanner.next() : "";
  }

  public static void a(Closeable closeable, String message) {
    if (closeable == null) return;
    try {
      closeable.close();
    } catch (IOException e) {
      Log.e("FirebaseCrashlytics", message, e);
    }
  }
}
