/*
 * Opens EditActivity through the main activity's navigator on each click, passing a null lookupKey
 * and an id of -1 as extras.
 */
package app.main.ui

import android.content.Intent
import android.view.View
import base.ClickListenerBase
import com.tallelio.ioscontacts.contactsiphone.feature.edit.EditActivity
import com.tallelio.ioscontacts.contactsiphone.feature.main.MainActivity

class AddContactClickListener(
    private val activity: MainActivity
) : ClickListenerBase() {
    override fun onClick(view: View) {
        with(activity.navigator) {
            launch(
                Intent(context, EditActivity::class.java).apply {
                    // The cast selects the String overload of putExtra, since a bare null would
                    // match several overloads.
                    putExtra("lookupKey", null as String?)
                    putExtra("id", -1L)
                }
            )
        }
    }
}
