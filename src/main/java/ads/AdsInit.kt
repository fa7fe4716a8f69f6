/*
 * Starts the Google Mobile Ads and Facebook Audience Network SDKs from a background coroutine and
 * logs each SDK's init result from its callback. Google is started first, then Facebook, which is
 * skipped when it reports itself already initialized.
 */
package ads

import android.content.Context
import android.util.Log
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private fun initGoogleSdk(context: Context) {
    MobileAds.initialize(context) { status -> logGoogleStatus(status) }
}

// Initializes the Google and Facebook ad SDKs inside a coroutine
fun initializeAds(context: Context) {
    // The scope is made per call and not kept, so initializeAds returns before either SDK has
    // started.
    CoroutineScope(Dispatchers.IO).launch {
        initGoogle(context)
        initFacebook(context)
    }
}

private fun initFacebookIfNeeded(context: Context) {
    // This guard keeps repeated calls from building and running a second Facebook init.
    if (!AudienceNetworkAds.isInitialized(context)) {
        AudienceNetworkAds.buildInitSettings(context).withInitListener(::onFacebookInitResult).initialize()
    }
}

fun initFacebook(context: Context) {
    initFacebookIfNeeded(context)
}

fun initGoogle(context: Context) {
    initGoogleSdk(context)
}

private fun logGoogleStatus(status: InitializationStatus) {
    Log.d("initGoogle", "initGoogle: status = $status")
}

fun onFacebookInitResult(result: AudienceNetworkAds.InitResult) {
    logFacebookResult(result)
}

private fun logFacebookResult(result: AudienceNetworkAds.InitResult) {
    Logger.debug("initFacebook", "initializeAds: Facebook initialized. result = $result")
}
