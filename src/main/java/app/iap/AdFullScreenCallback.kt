/*
 * Maps both ways an ad can end, dismissal and failure to show, onto one continuation, so the
 * caller resumes whichever happens.
 */
package app.iap

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/** Calls the continuation once the full-screen ad is dismissed or fails to show. */
class AdFullScreenCallback(private val callback: () -> Unit) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() = callback()

    override fun onAdFailedToShowFullScreenContent(error: AdError) = callback()
}
