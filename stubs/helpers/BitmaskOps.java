// Stand-in for an R8 outline of the caller-ID SDK (renamed in the build; not served): append the
// flag to the line and log it under the tag.
package helpers;

import ads.Logger;

public final class BitmaskOps {
  public static void log(StringBuilder line, boolean value, String tag) {
    line.append(value);
    Logger.debug(tag, line.toString());
  }
}
