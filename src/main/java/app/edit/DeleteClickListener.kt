/*
 * On click, looks up the edited contact and asks for confirmation before deleting it through the
 * activity's deleteContacts, passing a one-element list of its id.
 */
package app.edit

import android.view.View

import com.afollestad.materialdialogs.MaterialDialog
import com.tallelio.ioscontacts.contactsiphone.feature.edit.EditActivity

import base.ClickListenerBase

class DeleteClickListener(private val activity: EditActivity): ClickListenerBase() {

    override fun onClick(v: View) {
        // A missing contact ends the click quietly, and no dialog is shown.
        val contact = activity.contactDao.getById(activity.contactId) ?: return
        with(MaterialDialog(activity)) {
            message(text = "Do you want to delete ${contact.displayName()}?")
            positiveButton(text = "Yes") {
                activity.deleteContacts.execute(listOf(contact.id))
            }
            negativeButton(text = "No")
            show()
        }
    }

}
