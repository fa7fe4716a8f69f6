// Stand-in for the caller-ID SDK's click handler of its own views (not served by any registry; its
// views are not here), under both names its callers use: it keeps the view clicked.
package ads;

import android.view.View;

public class ClickHandler {
  public View clicked;

  public static void handle(ClickHandler handler, View view) {
    handler.clicked = view;
  }

  public static void handleClick(ClickHandler handler, View view) {
    handle(handler, view);
  }
}
