/*
 * Invoked with the date picked in a dialog, it stores that Calendar in the shared holder for the
 * caller to read and sets the activity's showBirthday flag.
 */
package app.edit

import com.afollestad.materialdialogs.MaterialDialog
import com.tallelio.ioscontacts.contactsiphone.feature.edit.EditActivity

import java.util.Calendar

import kotlin.jvm.internal.Ref

class BirthdayPickedCallback(private val calendarHolder: Ref.ObjectRef<Calendar>,
                             private val activity: EditActivity
) : (MaterialDialog, Calendar) -> Unit {

    override fun invoke(dialog: MaterialDialog, calendar: Calendar) {
        calendarHolder.element = calendar
        activity.showBirthday = true
    }

}
