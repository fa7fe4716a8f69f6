/*
 * Reacts to billing client events for an IapActivity. Once billing is ready, it attaches click
 * listeners to the buy, privacy and close views. Product and history lists go to runnables posted
 * on the UI thread. Purchase updates and acknowledgements set the isUpgraded preference.
 * Disconnection and setup-finished events are only logged.
 */
package app.iap

import android.util.Log
import androidx.activity.OneTimeProductsLog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.InAppProductsLog
import billing.BillingCallbacks
import billing.model.ProductDetail
import billing.model.Response
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.calldorado.blocking.PurchaseCloseListener
import com.tallelio.ioscontacts.contactsiphone.R
import com.tallelio.ioscontacts.contactsiphone.common.widget.LsTextView
import com.tallelio.ioscontacts.contactsiphone.feature.iap.IapActivity
import ads.ActionClickListener
import ads.ClickDispatcher
import tasks.ActivityResponseRunnable

/**
 * Billing callbacks for [IapActivity]: wires up the purchase screen's click listeners once
 * connected and stores whether the "buyweek" product was purchased.
 */
class BillingListener(private val activity: IapActivity) : BillingCallbacks {

    override fun onBillingReady() {
        Log.d("Main12345", "Connected")
        with(activity) {
            // Each listener takes the activity and a numeric code. These views only get their
            // listeners after billing reports ready.
            findViewById<LsTextView>(R.id.buyNow).setOnClickListener(ActionClickListener(activity, 9))
            findViewById<LsTextView>(R.id.textPrivacy).setOnClickListener(ClickDispatcher(activity, 10 + 1))
            findViewById<AppCompatImageView>(R.id.close).setOnClickListener(PurchaseCloseListener(activity, 12 + 1))
        }
    }

    override fun onBillingServiceDisconnected() {
        Log.d("Main12345", "Disconnected")
    }

    override fun onBillingSetupFinished() {
        Log.d("Main12345", "Failed")
    }

    override fun onSubscriptionsLoaded(subscriptionDetailList: Response<List<Pair<String, ProductDetail>>>) {
        // Posted through runOnUiThread so the runnable works with the activity on the main thread.
        activity.runOnUiThread(ActivityResponseRunnable(subscriptionDetailList, activity, 12 + 1))
    }

    override fun onInAppHistoryLoaded(purchaseList: Response<List<Pair<String, ProductDetail>>>) {
        activity.runOnUiThread(InAppProductsLog(purchaseList, 13))
    }

    override fun onOneTimeProductsLoaded(oneTimeProductList: Response<List<Pair<String, ProductDetail>>>) {
        activity.runOnUiThread(OneTimeProductsLog(oneTimeProductList, 15))
    }

    /**
     * Sets isUpgraded from each paid purchase in list order, so when there are several, the last
     * one decides the stored value. A null or empty list leaves the preference unchanged.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        Log.d("Main12345", "Billing result: ${billingResult.responseCode} --- ${billingResult.debugMessage}")
       // Only a paid purchase counts; a pending one changes nothing until it is paid.
       purchases?.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }?.forEach {
           // Product ids are joined with the default ", " separator, so only a purchase of exactly
           // one product "buyweek" matches. For example, ["buyweek"] stores true, but ["buyweek",
           // "x"] becomes "buyweek, x" and stores false.
           when (it.products.joinToString(transform = SkuMapper)) {
                "buyweek" -> {
                    activity.prefs.isUpgraded.set(true)
                }
                else -> {
                    activity.prefs.isUpgraded.set(false)
                }
            }
        }
    }

    /**
     * Applies the same single-product match to one acknowledged purchase, without checking its
     * purchase state.
     */
    override fun onPurchaseAcknowledged(purchase: Purchase) {
        Log.d("Main12345", "Purchased: ${purchase.products.joinToString(transform = ProductIdMapper)}")
        when (purchase.products.joinToString(transform = ProductIdsMapper)) {
            "buyweek" -> {
                activity.prefs.isUpgraded.set(true)
            }
            else -> {
                activity.prefs.isUpgraded.set(false)
            }
        }
    }

    /**
     * All three mappers return their input unchanged, so joinToString gives the same text as
     * joining the raw product id strings.
     */
    companion object {
        object SkuMapper : Function1<String, String> {
            override fun invoke(p1: String): String = p1
        }
        object ProductIdMapper : Function1<String, String> {
            override fun invoke(p1: String): String = p1
        }
        object ProductIdsMapper : Function1<String, String> {
            override fun invoke(p1: String): String = p1
        }
    }
}
