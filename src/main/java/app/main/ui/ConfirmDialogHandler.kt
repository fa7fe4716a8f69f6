/*
 * Serves as a dialog callback: it clears the loading flag, then either requests permission if it
 * is not granted or runs syncContacts, and finally dismisses the dialog.
 */
package app.main.ui

import android.app.Dialog
import com.tallelio.ioscontacts.contactsiphone.feature.main.MainActivity

class ConfirmDialogHandler(private val activity: MainActivity) : (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) {
        activity.prefs.isLoading.set(false)
        when {
            !activity.permissionManager.isGranted() -> activity.permissionManager.request(activity)
            else -> activity.syncContacts.execute(Unit)
        }
        dialog.dismiss()
    }
}
