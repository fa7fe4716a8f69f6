package com.tallelio.ioscontacts.contactsiphone.feature.iap

import android.os.Bundle
import app.contacts.nav.ContactSettings
import app.contacts.nav.Navigator
import app.iap.IapActivityInjector
import androidx.lifecycle.v_2
import base.ThemedActivity
import com.google.android.gms.ads.appopen.AppOpenAd
import com.tallelio.ioscontacts.contactsiphone.R
import interactor.SyncFirebaseConfig
import javax.inject.Inject

/**
 * The purchase screen (extras "isKill" from Navigator.openPurchase, "key" from the first-run
 * flow). Close finishes it.
 */
class IapActivity : ThemedActivity() {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var tracker: ContactSettings

    @Inject
    lateinit var syncFirebaseConfig: SyncFirebaseConfig

    /** The billing connection, kept while the screen is open. */
    @JvmField
    var billingHolder: v_2? = null

    /** The app-open ad once loaded. */
    var appOpenAd: AppOpenAd? = null

    private var injected = false

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as IapActivityInjector).injectIapActivity(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_iap)
        findCachedView(R.id.close)?.setOnClickListener { finish() }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
