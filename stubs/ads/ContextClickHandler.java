// Stand-in for the caller-ID SDK's click handler given a context (not served by any registry; the
// SDK's views are not here): a click does nothing.
package ads;

import android.content.Context;
import android.view.View;

public class ContextClickHandler {
  public static void handle(Context context, View view) {}
}
