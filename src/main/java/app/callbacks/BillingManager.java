package app.callbacks;

import billing.BillingCallbacks;

import com.android.billingclient.api.Purchase;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's billing wrapper, as far as the acknowledge, consume and purchases-updated bodies
 * (DispatchingCallback, WrappedCallback, EventCallback) use it: the listener, the product ids by
 * kind, and the per-purchase step. No store is connected here, so billing answers unpaid.
 */
public final class BillingManager {
    public BillingCallbacks callbacks;
    public final Set<String> inAppSkus = new HashSet<>();
    public final Set<String> subscriptionSkus = new HashSet<>();
    public final Set<String> otherSkus = new HashSet<>();

    /** With no store connected there is nothing to acknowledge or consume a purchase with. */
    public void handlePurchase(Purchase purchase) {
    }
}
