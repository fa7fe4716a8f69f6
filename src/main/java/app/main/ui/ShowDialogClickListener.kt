/*
 * On each click, shows a NameDialog built from the main activity and its prefs, with an onOkay
 * callback that does nothing.
 */
package app.main.ui

import android.view.View
import base.ClickListenerBase
import com.tallelio.ioscontacts.contactsiphone.feature.main.MainActivity
import app.dialog.NameDialog

class ShowDialogClickListener(private val activity: MainActivity) : ClickListenerBase()  {
    override fun onClick(v: View) {
         NameDialog(
             activity = activity,
             settings = activity.prefs,
             onOkay = {}
         ).show()
    }
}
