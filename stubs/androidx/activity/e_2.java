// Stand-in for an R8 outline of the caller-ID SDK that the build placed in androidx.activity (no
// such class is served): start a log line (q), then append the value and log the line under the
// tag (A).
package androidx.activity;

import ads.Logger;

public class e_2 {
  public static StringBuilder q(String start) {
    return new StringBuilder(start);
  }

  public static void A(StringBuilder line, String value, String tag) {
    line.append(value);
    Logger.debug(tag, line.toString());
  }
}
