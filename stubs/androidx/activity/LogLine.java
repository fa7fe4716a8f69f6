// Stand-in for an R8 outline of the caller-ID SDK that the build placed in androidx.activity (no
// such class is served): start a log line, then append the value and log the line under the tag.
package androidx.activity;

import ads.Logger;

public class LogLine {
  public static StringBuilder start(String start) {
    return new StringBuilder(start);
  }

  public static void appendAndLog(StringBuilder line, String value, String tag) {
    line.append(value);
    Logger.debug(tag, line.toString());
  }
}
