// Stand-in for the caller-ID SDK's error log call (not served by any registry): the same call as
// Logger.error, which the app's callers use.
package ads;

public class lzO {
  public static void DAG(String tag, String msg) { Logger.error(tag, msg); }
}
