// Stand-in for the caller-ID SDK's click handler given a context (not served by any registry; the
// SDK's views are not here): it keeps the context and the view of the last click.
package ads;

import android.content.Context;
import android.view.View;

public class ContextClickHandler {
  public static Context context;
  public static View clicked;

  public static void handle(Context context, View view) {
    ContextClickHandler.context = context;
    clicked = view;
  }
}
