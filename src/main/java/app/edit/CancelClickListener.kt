/*
 * Closes the edit activity on click by calling finish, with no confirmation dialog.
 */
package app.edit

import android.view.View

import com.tallelio.ioscontacts.contactsiphone.feature.edit.EditActivity

import base.ClickListenerBase

class CancelClickListener(private val activity: EditActivity): ClickListenerBase() {

    override fun onClick(v: View) {
        activity.finish()
    }

}
