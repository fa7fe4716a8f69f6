/*
 * Builds the billing manager with the weekly subscription id, then loads the app-open ad. From the
 * ad action's callback it runs ClearFlagAction and opens the billing connection with a
 * BillingListener on this screen. The connection opened here is ended in onDestroy, and injection
 * runs once, guarded by a flag.
 */
package com.tallelio.ioscontacts.contactsiphone.feature.iap

import android.os.Bundle
import app.callbacks.BillingManager
import app.contacts.nav.ContactSettings
import app.contacts.nav.Navigator
import app.iap.ActionInvoker
import app.iap.BillingListener
import app.iap.ClearFlagAction
import app.iap.IapActivityInjector
import app.iap.LoadAppOpenAdAction
import androidx.lifecycle.ValueHolder
import base.ThemedActivity
import com.calldorado.blocking.PurchaseCloseListener
import com.google.android.gms.ads.appopen.AppOpenAd
import com.tallelio.ioscontacts.contactsiphone.R
import interactor.SyncFirebaseConfig
import javax.inject.Inject

/**
 * The purchase screen (extras "isKill" from Navigator.openPurchase, "key" from the first-run
 * flow). It asks for the app-open ad first, then starts billing; close (PurchaseCloseListener 13)
 * works from the start, buy and privacy once billing is ready.
 */
class IapActivity : ThemedActivity() {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var tracker: ContactSettings

    @Inject
    lateinit var syncFirebaseConfig: SyncFirebaseConfig

    /** The purchase flow of the product on offer, once listed; buy launches it. */
    @JvmField
    var billingHolder: ValueHolder? = null

    /** The billing connection, kept while the screen is open. */
    lateinit var billingManager: BillingManager

    /** The app-open ad once loaded. */
    var appOpenAd: AppOpenAd? = null

    private var injected = false

    /**
     * Injects only on the first call.
     */
    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as IapActivityInjector).injectIapActivity(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_iap)
        findCachedView(R.id.close)?.setOnClickListener(PurchaseCloseListener(this, 13))
        // Must be assigned in onCreate: onDestroy reads it, and an unset lateinit would throw
        // there.
        billingManager = BillingManager(this).apply { subscriptionSkus.add("buyweek") }
        LoadAppOpenAdAction(this, ActionInvoker {
            // Runs only when the ad action invokes this callback, so the billing connection starts
            // after that.
            ClearFlagAction(this).invoke()
            billingManager.startConnection(BillingListener(this))
        }).invoke()
    }

    override fun onDestroy() {
        // Ended before super.onDestroy, so the client connection does not outlive the activity.
        billingManager.client.endConnection()
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
