// Stand-in for Crashlytics' CommonUtils (Crashlytics is served by no registry): read a stream to
// text, close quietly with a logged message.
package com.google.firebase.crashlytics.internal.common;

import android.util.Log;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class CommonUtils {
  public static String streamToString(InputStream stream) {
    Scanner scanner = new Scanner(stream, "UTF-8").useDelimiter("\\A");
    return scanner.hasNext() ? scanner.next() : "";
  }

  public static void closeOrLog(Closeable closeable, String message) {
    if (closeable == null) return;
    try {
      closeable.close();
    } catch (IOException e) {
      Log.e("FirebaseCrashlytics", message, e);
    }
  }
}
