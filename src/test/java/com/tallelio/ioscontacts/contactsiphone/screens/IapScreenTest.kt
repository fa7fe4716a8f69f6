/*
 * Checks the purchase screen reached two ways: through an OverlayPermissionChecker run directly
 * over a built main screen, and from the Settings purchase row. With no store and no ad fill, the
 * screen settles unpaid and offers no buying. Later tests swap the billing manager's client for
 * ReadyStore, which answers inside each call, and invoke the manager's setup and purchase
 * callbacks themselves. That way product display, the buy launch and acknowledgement all run
 * synchronously. Products and purchases are built from hand-written JSON.
 */
package com.tallelio.ioscontacts.contactsiphone.screens

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.iap.BillingListener
import app.main.ui.OverlayPermissionChecker
import com.android.billingclient.api.*
import com.tallelio.ioscontacts.contactsiphone.R
import com.tallelio.ioscontacts.contactsiphone.ScreenTestRule
import com.tallelio.ioscontacts.contactsiphone.feature.iap.IapActivity
import com.tallelio.ioscontacts.contactsiphone.feature.main.MainActivity
import com.tallelio.ioscontacts.contactsiphone.feature.setting.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.util.Timer

/** The purchase screen: the app-open ad, billing (no store here), its products, buy, privacy and close. */
@RunWith(RobolectricTestRunner::class)
class IapScreenTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * One OK result, shared by the fake store and the direct callback calls.
     */
    private val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()

    @get:Rule
    val screen = ScreenTestRule()

    private fun open(intent: Intent): IapActivity {
        assertEquals(IapActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(IapActivity::class.java, intent).setup().get()
    }

    private fun fromSettings(): IapActivity {
        Robolectric.buildActivity(SettingActivity::class.java).setup().get().findViewById<View>(R.id.viewIap).performClick()
        // Settings is built afresh, so the intent taken is the one its purchase row just started.
        return open(shadowOf(app).nextStartedActivity)
    }

    /** The ad found no fill and the screen went on to billing, which found no store. */
    private fun assertOpenedUnpaid(iap: IapActivity) {
        // Both progress views are hidden, so loading is over.
        assertEquals(View.GONE, iap.findViewById<View>(R.id.viewProgress).visibility)
        assertEquals(View.GONE, iap.findViewById<View>(R.id.progress).visibility)
        assertFalse(iap.prefs.flag.get())
        assertTrue(iap.billingManager.callbacks is BillingListener)
        // The billing failure is recognised only by a log message under this tag.
        assertTrue(ShadowLog.getLogsForTag("Main12345").any { it.msg == "Failed" })
        // Buy has a click listener only in the ready-store test, after products arrive.
        assertFalse(iap.findViewById<View>(R.id.buyNow).hasOnClickListeners())
        assertFalse(iap.prefs.isUpgraded.get())
    }

    @Test
    fun fromTheFirstRunCloseOpensTheMainScreenWhichDoesNotReopenIt() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(app).clearNextStartedActivities()
        // run() is called directly, so whatever it starts has happened before the next line.
        OverlayPermissionChecker(main, Timer()).run()
        val iap = open(shadowOf(app).nextStartedActivity)
        assertOpenedUnpaid(iap)

        iap.findViewById<View>(R.id.close).performClick()
        assertTrue(iap.isFinishing)
        val back = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, back.component!!.className)
        // A main screen built from the close intent must not launch the purchase screen again,
        // which the empty queue confirms.
        Robolectric.buildActivity(MainActivity::class.java, back).setup()
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun fromTheSettingsRowCloseOnlyLeaves() {
        val iap = fromSettings()
        assertOpenedUnpaid(iap)
        iap.findViewById<View>(R.id.close).performClick()
        assertTrue(iap.isFinishing)
        // From Settings, close starts nothing, unlike the first-run path above.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun onceBillingIsReadyTheOfferShowsBuyLaunchesItAndPrivacyOpensThePolicy() {
        val iap = fromSettings()
        val store = ReadyStore(listOf(week))
        iap.billingManager.client = store
        // The fake is installed before setup is reported done, so the product query that follows
        // reaches it and is answered at once with the week offer.
        iap.billingManager.onBillingSetupFinished(ok)
        // Built from the product's name and its pricing phase's formatted price; the backslash
        // keeps the dollar sign literal.
        assertEquals("Week: \$1.99", iap.findViewById<TextView>(R.id.textPrice).text.toString())

        iap.findViewById<View>(R.id.buyNow).performClick()
        assertEquals(1, store.launches)
        iap.findViewById<View>(R.id.textPrivacy).performClick()
        assertEquals("https://policy.example/privacy", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun aPaidWeekIsAcknowledgedAndUpgradesAPendingOneDoesNot() {
        val iap = fromSettings()
        val store = ReadyStore(emptyList())
        iap.billingManager.client = store
        iap.billingManager.purchasesListener.onPurchasesUpdated(ok, listOf(purchase(4)))
        assertFalse(iap.prefs.isUpgraded.get())
        assertTrue(store.acknowledged.isEmpty())

        iap.billingManager.purchasesListener.onPurchasesUpdated(ok, listOf(purchase(0)))
        // A paid purchase is acknowledged by its token and sets the upgrade flag, which a Settings
        // screen built afterwards reads to hide the purchase row.
        assertEquals(listOf("token-week"), store.acknowledged)
        assertTrue(iap.prefs.isUpgraded.get())
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertEquals(View.GONE, settings.findViewById<View>(R.id.viewIap).visibility)
    }

    /** JSON purchase state 0 is paid, 4 pending. */
    private fun purchase(state: Int) =
        Purchase("""{"productIds":["buyweek"],"purchaseToken":"token-week","purchaseState":$state}""", "")

    /**
     * ProductDetails has no public constructor, so it is built by reflection from JSON: one
     * subscription offer with a single weekly phase of 1,990,000 micros, that is 1.99 USD. A
     * dollar sign before a digit is not a Kotlin template, so it stays literal.
     */
    private val week: ProductDetails = ProductDetails::class.java.getDeclaredConstructor(String::class.java)
        .apply { isAccessible = true }
        .newInstance("""{"productId":"buyweek","type":"subs","title":"Week (Contacts)","name":"Week",
            "description":"Every week","skuDetailsToken":"details","subscriptionOfferDetails":[{"basePlanId":"week",
            "offerIdToken":"offer-week","offerTags":[],"pricingPhases":[{"billingPeriod":"P1W","priceCurrencyCode":"USD",
            "formattedPrice":"$1.99","priceAmountMicros":1990000,"recurrenceMode":1,"billingCycleCount":0}]}]}""")

    /** A store that is ready: it lists the given products, and records launches and acknowledgements. */
    private inner class ReadyStore(private val products: List<ProductDetails>) : BillingClient() {
        var launches = 0
        val acknowledged = mutableListOf<String>()
        override fun isReady() = true
        override fun getConnectionState() = ConnectionState.CONNECTED
        override fun isFeatureSupported(feature: String) = ok
        override fun launchBillingFlow(activity: Activity, params: BillingFlowParams) = ok.also { launches++ }
        override fun showInAppMessages(a: Activity, p: InAppMessageParams, l: InAppMessageResponseListener) = ok
        override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
            // Records the token and answers OK inside the call.
            acknowledged += params.purchaseToken
            listener.onAcknowledgePurchaseResponse(ok)
        }
        override fun consumeAsync(p: ConsumeParams, l: ConsumeResponseListener) = Unit
        override fun endConnection() = Unit
        override fun launchPriceChangeConfirmationFlow(a: Activity, p: PriceChangeFlowParams, l: PriceChangeConfirmationListener) = Unit
        // Answers with the given products inside the call, so the screen updates before
        // onBillingSetupFinished returns.
        override fun queryProductDetailsAsync(p: QueryProductDetailsParams, l: ProductDetailsResponseListener) =
            l.onProductDetailsResponse(ok, products)
        // Purchase queries never answer, so purchases reach the manager only through the tests'
        // direct onPurchasesUpdated calls.
        override fun queryPurchaseHistoryAsync(p: QueryPurchaseHistoryParams, l: PurchaseHistoryResponseListener) = Unit
        override fun queryPurchaseHistoryAsync(type: String, l: PurchaseHistoryResponseListener) = Unit
        override fun queryPurchasesAsync(p: QueryPurchasesParams, l: PurchasesResponseListener) = Unit
        override fun queryPurchasesAsync(type: String, l: PurchasesResponseListener) = Unit
        override fun querySkuDetailsAsync(p: SkuDetailsParams, l: SkuDetailsResponseListener) = Unit
        override fun startConnection(l: BillingClientStateListener) = Unit
    }
}
