/*
 * Starts an app-open ad load using the key_open_splash string as the ad unit. AppOpenAdCallback
 * later runs onDone when the load fails or the ad closes.
 */
package app.iap

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.tallelio.ioscontacts.contactsiphone.R
import com.tallelio.ioscontacts.contactsiphone.feature.iap.IapActivity

/** Loads the app-open ad and hands the continuation to its load callback. */
class LoadAppOpenAdAction(
    private val activity: IapActivity,
    private val onDone: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        AppOpenAd.load(
            activity, activity.getString(R.string.key_open_splash), AdRequest.Builder().build(),
            1, AppOpenAdCallback(activity, onDone))
    }
}
