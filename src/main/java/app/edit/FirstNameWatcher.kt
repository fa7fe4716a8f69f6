package app.edit

import android.text.Editable
import android.text.TextWatcher

import com.tallelio.ioscontacts.contactsiphone.feature.edit.EditActivity

class FirstNameWatcher(private val activity: EditActivity) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        activity.givenName = s?.toString()?.trim()
        // Parts are joined by single spaces, and runs of spaces are collapsed as the stored name's
        // are: "Ann", "", "Lee" gives "Ann Lee", and "Ann", "Lee", "" gives "Ann Lee ", which trims
        // to "Ann Lee".
        val search = "${activity.givenName} ${activity.middleName} ${activity.familyName}"
            .replace(Regex("\\s+"), " ")
        val contacts = activity.contactDao
            .getAll().filterNot { it.structuredName == null }
        activity.isNameTaken = contacts.any { it.structuredName?.displayName?.trim() == search.trim() }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

}
