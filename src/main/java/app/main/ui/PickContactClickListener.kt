/*
 * On each click, resets the permission manager and starts the navigator's image picker for a
 * result, which comes back to the activity under request code 5.
 */
package app.main.ui

import android.view.View
import base.ClickListenerBase
import com.tallelio.ioscontacts.contactsiphone.feature.main.MainActivity

class PickContactClickListener(private val activity: MainActivity) : ClickListenerBase()  {

    override fun onClick(v: View) {
        activity.permissionManager.reset()
        activity.startActivityForResult(
            activity.navigator.createImagePicker(),
            5
        )
    }
}
