/*
 * Declares what a billing client reports back to its user. Product lists, subscription lists and
 * purchase history arrive wrapped in a Response of pairs, each pairing a string with a
 * ProductDetail. Purchase updates arrive as the raw BillingResult and list.
 */
package billing

import billing.model.ProductDetail
import billing.model.Response
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

interface BillingCallbacks {
    fun onOneTimeProductsLoaded(response: Response<List<Pair<String, ProductDetail>>>)
    fun onSubscriptionsLoaded(response: Response<List<Pair<String, ProductDetail>>>)
    /**
     * The purchase list may be null.
     */
    fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?)
    fun onBillingReady()
    fun onBillingServiceDisconnected()
    /**
     * Receives the whole Purchase object, although the parameter is named purchaseToken.
     */
    fun onPurchaseAcknowledged(purchaseToken: Purchase)
    fun onBillingSetupFinished()
    fun onInAppHistoryLoaded(response: Response<List<Pair<String, ProductDetail>>>)
}
