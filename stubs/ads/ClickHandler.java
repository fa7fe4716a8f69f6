// Stand-in for the caller-ID SDK's click handler of its own views (not served by any registry; its
// views are not here), under both names its callers use: a click does nothing.
package ads;

import android.view.View;

public class ClickHandler {
  public static void handle(ClickHandler handler, View view) {}

  public static void handleClick(ClickHandler handler, View view) {}
}
