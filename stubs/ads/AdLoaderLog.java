// Stand-in for the caller-ID SDK's ad loader log (not served by any registry).
package ads;

import android.content.Context;

public class AdLoaderLog {
  public static void log(Context context, String loader, String step, String message) {
    Logger.log(loader, step + ": " + message);
  }
}
