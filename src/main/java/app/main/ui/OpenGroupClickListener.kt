/*
 * Opens GroupActivity through the main activity's navigator on each click, building the intent
 * from the navigator's context with no extras.
 */
package app.main.ui

import android.content.Intent
import android.view.View
import base.ClickListenerBase
import com.tallelio.ioscontacts.contactsiphone.feature.group.GroupActivity
import com.tallelio.ioscontacts.contactsiphone.feature.main.MainActivity

class OpenGroupClickListener(val activity: MainActivity) : ClickListenerBase() {
    override fun onClick(view: View) {
        with(activity.navigator) {
            launch(Intent(context, GroupActivity::class.java))
        }
    }
}
