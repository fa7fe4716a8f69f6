/*
 * Connects through startConnection, which first stores the callbacks that every later answer goes
 * to. onBillingSetupFinished then either reports the failure or reports readiness and fires three
 * product queries: an empty id set is answered at once, the others later from the client. The
 * three id sets must be filled before the connection finishes, because query reads them at that
 * moment. A purchase started with launch comes back through purchasesListener, and handlePurchase
 * routes it by whether it names any id in otherSkus.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;

import billing.BillingCallbacks;
import billing.model.ProductDetail;
import billing.model.Response;
import billing.model.Status;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Pair;

/**
 * The app's billing wrapper on the Play Billing client: it connects, lists the products by kind
 * (subscriptions, in-app products kept once bought, and the other, consumable, ones), launches a
 * purchase, and acknowledges (DispatchingCallback) or consumes (WrappedCallback) what is bought;
 * purchase updates go through EventCallback. With no store on the device the client answers that
 * billing is unavailable, so nothing is bought.
 */
public final class BillingManager implements BillingClientStateListener {
    /**
     * Stored before the client connects, so the setup and disconnect answers always find it.
     */
    public BillingCallbacks callbacks;
    /**
     * Ids queried as in-app products whose answer goes to onInAppHistoryLoaded.
     */
    public final Set<String> inAppSkus = new HashSet<>();
    public final Set<String> subscriptionSkus = new HashSet<>();
    /**
     * Also queried as INAPP, but a purchase naming any of these is consumed rather than
     * acknowledged, which lets it be bought again.
     */
    public final Set<String> otherSkus = new HashSet<>();
    /**
     * Created at field initialisation, which runs before the constructor body, so the builder
     * below can already take it.
     */
    public final PurchasesUpdatedListener purchasesListener = new EventCallback(this, 0);
    public BillingClient client;

    public BillingManager(Context context) {
        // With pending purchases enabled, a purchase still awaiting payment arrives with a state
        // other than PURCHASED, and handlePurchase skips it.
        client = BillingClient.newBuilder(context).setListener(purchasesListener).enablePendingPurchases().build();
    }

    public void startConnection(BillingCallbacks callbacks) {
        this.callbacks = callbacks;
        client.startConnection(this);
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Any code but OK, for example BILLING_UNAVAILABLE, ends here with no product queries.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            callbacks.onBillingSetupFinished();
            return;
        }
        // Readiness is reported before the queries, so the callbacks learn of it before any
        // product list arrives.
        callbacks.onBillingReady();
        // The two INAPP sets are queried separately so each answer reaches its own callback.
        query(BillingClient.ProductType.SUBS, subscriptionSkus, (r, list) -> callbacks.onSubscriptionsLoaded(response(r, list)));
        query(BillingClient.ProductType.INAPP, inAppSkus, (r, list) -> callbacks.onInAppHistoryLoaded(response(r, list)));
        query(BillingClient.ProductType.INAPP, otherSkus, (r, list) -> callbacks.onOneTimeProductsLoaded(response(r, list)));
    }

    @Override
    public void onBillingServiceDisconnected() {
        callbacks.onBillingServiceDisconnected();
    }

    /** With no ids of a kind the list is answered empty, without asking the store. */
    private void query(String type, Set<String> ids, ProductDetailsResponseListener listener) {
        // The empty answer is given synchronously, still inside onBillingSetupFinished, so its
        // callback can run before queries sent earlier have answered.
        if (ids.isEmpty()) {
            listener.onProductDetailsResponse(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), Collections.emptyList());
            return;
        }
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        // A HashSet is iterated, so the request lists the ids in no fixed order.
        for (String id : ids) {
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(id).setProductType(type).build());
        }
        client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(), listener);
    }

    /**
     * Pairs each product id with its ProductDetail; only OK maps to SUCCESS, and any other code
     * gives ERROR with the client's debug message, even when the list is non-empty.
     */
    private static Response<List<Pair<String, ProductDetail>>> response(BillingResult billingResult, List<ProductDetails> list) {
        List<Pair<String, ProductDetail>> details = new ArrayList<>();
        for (ProductDetails d : list) {
            details.add(new Pair<>(d.getProductId(), ProductDetail.of(d)));
        }
        Status status = billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK ? Status.SUCCESS : Status.ERROR;
        return new Response<>(status, details, billingResult.getDebugMessage());
    }

    /** Opens the store's purchase sheet for the product; its outcome comes to purchasesListener. */
    public BillingResult launch(Activity activity, ProductDetail product) {
        BillingFlowParams.ProductDetailsParams.Builder params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product.getProductDetails());
        // Only a product that carries an offer token sets one on the params.
        if (product.getOfferTokens() != null) {
            params.setOfferToken(product.getOfferTokens());
        }
        // One product per flow; the returned result tells whether the sheet could open, not
        // whether the purchase went through.
        return client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(Collections.singletonList(params.build())).build());
    }

    /** Only a paid purchase is consumed (the other products) or acknowledged (the rest). */
    public void handlePurchase(Purchase purchase) {
        // Pending and unspecified purchases stop here, neither consumed nor acknowledged.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return;
        }
        // disjoint is false once the purchase names at least one otherSkus id; for example,
        // products [x] against otherSkus {x, y} are consumed.
        if (!Collections.disjoint(otherSkus, purchase.getProducts())) {
            client.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), new WrappedCallback(this, purchase, 0));
        } else {
            // Every other paid purchase, subscriptions included, is acknowledged.
            client.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), new DispatchingCallback(this, purchase, 0));
        }
    }
}
