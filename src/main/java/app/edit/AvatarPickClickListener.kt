/*
 * Opens an avatar picker preselected with the activity's current avatar resource. The chosen
 * resource is stored on the activity and in prefs for this contact, and the header then switches
 * from the circular photo to that drawable.
 */
package app.edit

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.dialog.AvatarSheet
import com.tallelio.ioscontacts.contactsiphone.R
import com.tallelio.ioscontacts.contactsiphone.feature.edit.EditActivity
import de.hdodenhof.circleimageview.CircleImageView
import base.ClickListenerBase

class AvatarPickClickListener(private val activity: EditActivity) : ClickListenerBase() {
    override fun onClick(view: View) = AvatarSheet(activity.avatarRes) {
        activity.avatarRes = it
        activity.prefs.assign(activity.contactId, it)
        // Marks the contact's real photo as hidden in prefs, so the drawable chosen here is what
        // gets shown.
        activity.prefs.photoHidden(activity.contactId).set(true)
        activity.findViewById<CircleImageView>(R.id.avatar).visibility = View.GONE
        activity.findViewById<AppCompatImageView>(R.id.avatarUser).visibility = View.VISIBLE
        activity.findViewById<AppCompatImageView>(R.id.avatarUser).setImageResource(it)
    }.show(activity.supportFragmentManager, null)
}
