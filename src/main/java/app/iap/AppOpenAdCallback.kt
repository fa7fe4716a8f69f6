/*
 * Receives the asynchronous result of an app-open ad load for an IapActivity. Both outcomes first
 * hide the two progress views. A failed load runs the continuation at once. A successful load
 * stores the ad on the activity, attaches an AdFullScreenCallback and shows the ad, so the
 * continuation waits until the ad closes or fails to show.
 */
package app.iap

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.tallelio.ioscontacts.contactsiphone.R
import com.tallelio.ioscontacts.contactsiphone.feature.iap.IapActivity

/**
 * Load callback for the app-open ad. On failure to load the ad it hides the progress UI
 * and runs the continuation; on success it hides the progress UI and shows the ad
 * full-screen, running the continuation once the ad is dismissed or fails to show
 * (or right away if no ad is set).
 */
class AppOpenAdCallback(
    private val activity: IapActivity,
    private val onFailure: () -> Unit,
) : AppOpenAd.AppOpenAdLoadCallback() {

    /**
     * No ad will show, so the progress UI is removed and the continuation runs immediately.
     */
    override fun onAdFailedToLoad(error: LoadAdError) {
        activity.findViewById<View>(R.id.viewProgress).visibility = View.GONE
        activity.findViewById<ConstraintLayout>(R.id.progress).visibility = View.GONE
        onFailure()
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        activity.findViewById<View>(R.id.viewProgress).visibility = View.GONE
        activity.findViewById<ConstraintLayout>(R.id.progress).visibility = View.GONE
        // Stored on the activity before showing, and the ad is read back through that property
        // just below.
        activity.appOpenAd = ad
        // One wrapper is shared by the full-screen callback and the fallback branch, so either
        // path reaches the same continuation.
        val onDone = ActionInvokerOnce(onFailure)
        activity.appOpenAd?.let {
            it.setFullScreenContentCallback(AdFullScreenCallback(onDone))
            it.show(activity)
        } ?: onDone()
    }
}
