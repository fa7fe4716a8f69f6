/*
 * The same check as FamilyNameWatcher, driven by the middle name field: it stores the trimmed
 * middle name, joins the given, middle and family names with spaces and sets isNameTaken when a
 * stored display name equals the result.
 */
package app.edit

import android.text.Editable
import android.text.TextWatcher

import com.tallelio.ioscontacts.contactsiphone.feature.edit.EditActivity

class MiddleNameWatcher(private val activity: EditActivity) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        activity.middleName = s?.toString()?.trim()
        // Runs of whitespace collapse, e.g. "Ann", "" and "Lee" give "Ann Lee".
        val search = "${activity.givenName} ${activity.middleName} ${activity.familyName}"
            .replace(Regex("\\s+"), " ")
        val contacts = activity.contactDao
            .getAll().filterNot { it.structuredName == null }
        // The match is exact after trimming both sides, so a difference in letter case counts as a
        // different name.
        activity.isNameTaken = contacts.any { it.structuredName?.displayName?.trim() == search.trim() }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

}
