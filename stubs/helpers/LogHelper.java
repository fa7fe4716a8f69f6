// Stand-in for R8 outlines of the caller-ID SDK's logging as the build renamed them: append a flag
// to a started line and log it, or log a text with a flag.
package helpers;

import ads.Logger;

public class LogHelper {
  public static void appendAndLog(StringBuilder line, boolean flag, String tag) {
    line.append(flag);
    Logger.debug(tag, line.toString());
  }

  public static void logWithFlag(String text, boolean flag, String tag) {
    Logger.debug(tag, text + flag);
  }
}
