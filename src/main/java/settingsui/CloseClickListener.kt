/*
 * Finishes the given settings activity whenever its onClick is called, whatever view is passed.
 */
package settingsui

import android.view.View
import com.tallelio.ioscontacts.contactsiphone.feature.setting.SettingActivity
import base.ClickListenerBase

class CloseClickListener(private val activity: SettingActivity) : ClickListenerBase() {
    override fun onClick(v: View) {
        activity.finish()
    }
}
