// An R8-merged lambda class of the app's purchase screen that the build placed in
// androidx.appcompat.widget (no such class is served): a Runnable of a kind on a target.
package androidx.appcompat.widget;

import android.util.Log;

import billing.model.Response;

/**
 * run reads no kind: every instance logs its target as a product Response.
 */
public class InAppProductsLog implements Runnable {
  public final Object target;
  public final int kind;

  public InAppProductsLog(Object target, int kind) {
    this.target = target;
    this.kind = kind;
  }

  /** Kind 13, the in-app products listed: the screen offers none of them, so they are logged. */
  @Override
  public void run() {
    // A target that is not a Response throws ClassCastException here.
    Response<?> products = (Response<?>) target;
    // Status and data go only to the debug log, under the tag Main12345.
    Log.d("Main12345", "In-app products: " + products.getStatus() + " " + products.getData());
  }
}
