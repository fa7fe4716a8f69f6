/*
 * Each invocation sets the activity's flag preference to false.
 */
package app.iap

import com.tallelio.ioscontacts.contactsiphone.feature.iap.IapActivity

/** Clears the activity's flag preference. */
class ClearFlagAction(private val activity: IapActivity) : () -> Unit {
    override fun invoke() {
        activity.prefs.flag.set(false)
    }
}
