/*
 * Shows a single-choice dialog of the device's Google accounts when clicked, and writes the picked
 * account back to the edit activity's account property. A dismiss listener is attached only after
 * the dialog is shown.
 */
package app.edit

import android.accounts.AccountManager
import android.view.View

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.tallelio.ioscontacts.contactsiphone.feature.edit.EditActivity

import base.ClickListenerBase

class AccountPickerClickListener(private val activity: EditActivity): ClickListenerBase() {

    override fun onClick(v: View) {
        val manager = AccountManager.get(activity)
        val accounts = manager.accounts.filter { it.type == "com.google" }
        // Names keep the same order as accounts, so the index chosen in the dialog picks the
        // matching Account in the selection callback.
        val items = accounts.map { it.name }.toMutableList()
        val dialog = MaterialDialog(activity).apply {
            title(text = "Save to")
            // Preselects the current account name; with none set or an unlisted name, nothing is
            // preselected (an empty list has no first row).
            listItemsSingleChoice(items = items, initialSelection = items.indexOf(activity.account?.name ?: "Default")) { _, which, _ ->
                activity.account = accounts[which]
            }
            positiveButton(text = "Select")
        }
        dialog.show()
        dialog.setOnDismissListener(AccountDismissListener(activity, 0))
    }

}
