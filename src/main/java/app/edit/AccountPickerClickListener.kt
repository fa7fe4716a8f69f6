package app.edit

import android.accounts.AccountManager
import android.view.View

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.tallelio.ioscontacts.contactsiphone.feature.edit.EditActivity

import app.listener.ClickListenerBase

class AccountPickerClickListener(private val activity: EditActivity): ClickListenerBase() {

    override fun onClick(v: View?) {
        val manager = AccountManager.get(activity)
        // Only accounts of type com.google are offered, and the selected index points into this
        // same filtered list.
        val accounts = manager.accounts.filter { it.type == "com.google" }
        val items = accounts.map { it.name }.toMutableList()
        val dialog = MaterialDialog(activity).apply {
            title(text = "Save to")
            // Preselects the current account name, or "Default" when none is set; an unlisted name
            // gives -1, so the first row is used.
            listItemsSingleChoice(items = items, initialSelection = items.indexOf(activity.selectedAccount?.name ?: "Default").takeIf { it != -1 } ?: 0) { _, which, _ ->
                activity.selectedAccount = accounts[which]
            }
            positiveButton(text = "Select")
        }
        dialog.show()
        dialog.setOnDismissListener(AccountDismissListener(activity, 0))
    }

}
