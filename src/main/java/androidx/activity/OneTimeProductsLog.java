// An R8-merged lambda class that the build placed in androidx.activity (no such class is served): a
// Runnable of a kind on a target. Kind 15 is the app's purchase screen's; kind 4 is the caller-ID
// SDK's (its ad loader's next step), whose body is not in the tree, so it changes nothing.
package androidx.activity;

import android.util.Log;

import billing.model.Response;

/**
 * run does something only for kind 15; for any other kind it returns without touching target.
 */
public class OneTimeProductsLog implements Runnable {
  public final Object target;
  public final int kind;

  public OneTimeProductsLog(Object target, int kind) {
    this.target = target;
    this.kind = kind;
  }

  /** Kind 15, the one-time products listed: the screen offers none of them, so they are logged. */
  @Override
  public void run() {
    if (kind == 15) {
      // For kind 15 the target must be a Response, or this cast throws ClassCastException.
      Response<?> products = (Response<?>) target;
      // Writes status and data to the debug log under the tag Main12345; nothing reaches the user.
      Log.d("Main12345", "One-time products: " + products.getStatus() + " " + products.getData());
    }
  }
}
