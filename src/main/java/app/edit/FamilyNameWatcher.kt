/*
 * After each edit of the family name field, stores the trimmed text and sets isNameTaken when the
 * rebuilt full name equals the display name of any stored contact. Every keystroke reads the whole
 * contacts table through contactDao.
 */
package app.edit

import android.text.Editable
import android.text.TextWatcher

import com.tallelio.ioscontacts.contactsiphone.feature.edit.EditActivity

class FamilyNameWatcher(private val activity: EditActivity) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        // A null Editable stores null, which the string template below renders as the text "null".
        activity.familyName = s?.toString()?.trim()
        // Empty leading parts leave one space once runs are collapsed, e.g. "", "", "Acme" gives
        // " Acme", which trims to "Acme".
        val search = "${activity.givenName} ${activity.middleName} ${activity.familyName}"
            .replace(Regex("\\s+"), " ")
        val contacts = activity.contactDao
            .getAll().filterNot { it.structuredName == null }
        activity.isNameTaken = contacts.any { it.structuredName?.displayName?.trim() == search.trim() }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

}
