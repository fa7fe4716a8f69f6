// An R8-merged lambda class of the app's purchase screen, under the name the build gave it: a
// Runnable of a kind with a response for an activity.
package tasks;

import android.app.Activity;
import android.widget.TextView;

import androidx.lifecycle.ValueHolder;

import billing.PurchaseFlow;
import billing.model.ProductDetail;
import billing.model.Response;
import billing.model.Status;

import com.tallelio.ioscontacts.contactsiphone.R;
import com.tallelio.ioscontacts.contactsiphone.feature.iap.IapActivity;

import java.util.List;

import kotlin.Pair;

public class ActivityResponseRunnable implements Runnable {
  /**
   * Cast in run to a Response listing (String, ProductDetail) pairs; any other object makes run
   * throw ClassCastException.
   */
  public final Object response;
  /**
   * Must be an IapActivity by the time run executes, since run casts it.
   */
  public final Activity activity;
  public final int kind;

  public ActivityResponseRunnable(Object response, Activity activity, int kind) {
    this.response = response;
    this.activity = activity;
    this.kind = kind;
  }

  /**
   * Kind 13, the subscriptions listed: the first one is the product on offer. Its name and price
   * show, and buy launches its purchase through the screen's billingHolder. A failed or empty list
   * leaves the screen with nothing to buy.
   */
  @Override
  public void run() {
    IapActivity screen = (IapActivity) activity;
    // Reading data before the status test is harmless on failure: the || stops before isEmpty is
    // called on it.
    List<Pair<String, ProductDetail>> products = ((Response<List<Pair<String, ProductDetail>>>) response).getData();
    if (((Response<?>) response).getStatus() != Status.SUCCESS || products.isEmpty()) {
      return;
    }
    // Only the first pair's ProductDetail is used; its String half is ignored.
    ProductDetail product = products.get(0).getSecond();
    ((TextView) screen.findViewById(R.id.textPrice)).setText(product.getName() + ": " + product.getFormattedPrices());
    // Replacing billingHolder is how this response sets what buying purchases. The lambda keeps
    // product and receives the buyer only when a purchase is launched.
    screen.billingHolder = new ValueHolder((PurchaseFlow) buyer -> screen.getBillingManager().launch(buyer, product));
  }
}
