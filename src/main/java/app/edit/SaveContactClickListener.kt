/*
 * Collects the edit form's fields when save is tapped, rejects an all-blank name, and builds one
 * Contact from them. When the activity has no existing contact, the Contact goes to InsertContact;
 * otherwise it goes to UpdateContact. Either way the use case is started, a progress toast is
 * shown and the activity finishes at once without waiting for the result.
 */
package app.edit

import android.app.Activity
import android.provider.ContactsContract.CommonDataKinds
import android.view.View
import android.widget.TextView
import app.ui.theme.showToast
import com.tallelio.ioscontacts.contactsiphone.R
import com.tallelio.ioscontacts.contactsiphone.common.widget.LsEditText
import com.tallelio.ioscontacts.contactsiphone.feature.edit.EditActivity
import interactor.InsertContact
import interactor.UpdateContact
import base.ClickListenerBase
import model.Contact
import model.ContactEvent
import model.ContactName
import model.ContactNote
import model.PostalAddress
import model.Website

class SaveContactClickListener(private val activity: EditActivity) : ClickListenerBase() {
    override fun onClick(view: View) {
        // Every field is trimmed, and a null text becomes null rather than an empty string.
        val givenName =
            activity.findViewById<LsEditText>(R.id.editGivenName).text?.toString()?.trim()
        val middleName =
            activity.findViewById<LsEditText>(R.id.editMiddleName).text?.toString()?.trim()
        val familyName =
            activity.findViewById<LsEditText>(R.id.editFamilyName).text?.toString()?.trim()
        val address = activity.findViewById<LsEditText>(R.id.editAddress).text?.toString()?.trim()
        // The birthday event is always built but is only attached below when showBirthday is set.
        val event = ContactEvent(type = CommonDataKinds.Event.TYPE_BIRTHDAY)
        event.date = activity.findViewById<TextView>(R.id.textBirthday).text?.toString()?.trim()
        val note = activity.findViewById<LsEditText>(R.id.editNotes).text?.toString()?.trim()
        // This is the only lookup with a safe call, so a missing website view yields null and the
        // contact gets no website.
        val website = activity.findViewById<LsEditText>(R.id.editWebsite)?.text
            ?.toString()?.trim()
        // Validate name non-empty
        if (givenName.isNullOrEmpty() && middleName.isNullOrEmpty() && familyName.isNullOrEmpty()) {
            // Any one non-empty part is enough; a form with only family name "Lee" passes.
            activity.showToast("Name cannot be blank, please check again!")
            return
        }
        // A new contact is recognised by contactId -1 together with a null or empty lookupKey; any
        // other combination takes the update branch.
        if (activity.contactId == -1L && activity.lookupKey.isNullOrEmpty()) {
            // The duplicate-name check applies only to inserts.
            if (activity.isNameTaken) {
                activity.showToast("Name already in contacts, please choose another name!")
                return
            }
            // The display name joins all three parts with spaces, so given "Ann", middle "" and
            // family "Lee" become "Ann  Lee". Blank phone numbers and empty mail addresses are
            // dropped. Address, note and website are added only when non-empty, and each is given
            // the home type.
            val params = InsertContact.Params(
                Contact(
                    id = -1L,
                    lookupKey = "",
                    structuredName = ContactName(
                        -1L,
                        givenName,
                        middleName,
                        familyName,
                        "$givenName $middleName $familyName"
                    ),
                    phones = ArrayList(activity.phoneAdapter.items.filter { it.number.trim().isNotEmpty() }),
                    mails = ArrayList(activity.mailAdapter.items.filter { it.address.isNullOrEmpty().not() }),
                    events = if (activity.showBirthday) arrayListOf(event)
                    else arrayListOf(),
                    postals = if (address.isNullOrEmpty().not()) arrayListOf(
                        PostalAddress(type = CommonDataKinds.StructuredPostal.TYPE_HOME).apply { formattedAddress = address }
                    ) else arrayListOf(),
                    ringtone = activity.ringtoneUri?.toString(),
                    notes = if (note.isNullOrEmpty().not()) arrayListOf(ContactNote(text = note!!))
                    else arrayListOf(),
                    websites = if (website.isNullOrEmpty().not()) arrayListOf(
                        Website(type = CommonDataKinds.Website.TYPE_HOME).apply { url = website!! }
                    ) else arrayListOf()
                ),
                activity.avatarBitmap,
                activity.account,
                activity.avatarRes
            )
            // The activity finishes right after execute, so the insert's outcome is never shown on
            // this screen.
            activity.insertContact.execute(params)
            activity.showToast("Adding contact...")
            activity.finish()
        } else {
            // Unlike the insert path, every phone and mail row is kept, including blank ones, and
            // no avatar resource is passed. The !! on lookupKey means this branch expects a
            // non-null key.
            val params = UpdateContact.Params(
                Contact(
                    id = activity.contactId,
                    lookupKey = activity.lookupKey!!,
                    structuredName = ContactName(
                        -1L,
                        givenName,
                        middleName,
                        familyName,
                        "$givenName $middleName $familyName"
                    ),
                    phones = ArrayList(activity.phoneAdapter.items),
                    mails = ArrayList(activity.mailAdapter.items),
                    events = if (activity.showBirthday) arrayListOf(event)
                    else arrayListOf(),
                    postals = if (address.isNullOrEmpty().not()) arrayListOf(
                        PostalAddress(type = CommonDataKinds.StructuredPostal.TYPE_HOME).apply { formattedAddress = address }
                    ) else arrayListOf(),
                    ringtone = activity.ringtoneUri?.toString(),
                    notes = if (note.isNullOrEmpty().not()) arrayListOf(ContactNote(text = note!!))
                    else arrayListOf(),
                    websites = if (website.isNullOrEmpty().not()) arrayListOf(
                        Website(type = CommonDataKinds.Website.TYPE_HOME).apply { url = website!! }
                    ) else arrayListOf()
                ),
                activity.avatarBitmap,
                activity.account
            )
            activity.updateContact.execute(params)
            activity.showToast("Updating contact...")
            // RESULT_OK tells the caller the contact was updated; the insert branch sets no
            // result.
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
