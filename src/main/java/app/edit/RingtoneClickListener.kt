/*
 * Opens the system ringtone picker on click, limited to ringtones and seeded with the activity's
 * current ringtone URI.
 */
package app.edit

import android.content.Intent
import android.media.RingtoneManager
import android.view.View

import com.tallelio.ioscontacts.contactsiphone.feature.edit.EditActivity

import base.ClickListenerBase

class RingtoneClickListener(private val activity: EditActivity): ClickListenerBase() {

    override fun onClick(v: View) {
        val existingUri = activity.ringtoneUri
        val pickIntent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
        pickIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE)
        pickIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select ringtone")
        pickIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, existingUri)
        // The picked ringtone comes back to the activity's onActivityResult under request code 3,
        // so that handler must check for the same number.
        activity.startActivityForResult(pickIntent, 3)
    }

}
