/*
 * Holds the column lists and type tables used to read phone numbers, email addresses and contact
 * rows from the platform contacts provider. The projections are static arrays and uri is the phone
 * data table. The label lists are built once per instance from the context's resources and match
 * their type lists by position. sortOptions and defaultSort are plain settings values.
 */
package app.contacts.nav

import android.content.Context
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds

class ContactSettings(
    val context: Context
) {
    companion object {
        val uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI
    }

    /**
     * Columns are read from the cursor in this order, so callers that index by column position
     * depend on it.
     */
    object PhoneProjection {
        @JvmField
        val projection = arrayOf(
            CommonDataKinds.Phone._ID,
            CommonDataKinds.Phone.TYPE,
            CommonDataKinds.Phone.DATA5,
            CommonDataKinds.Phone.LABEL,
            CommonDataKinds.Phone.NUMBER
        )
    }

    object EmailProjection {
        @JvmField
        val projection = arrayOf(
            CommonDataKinds.Email._ID,
            CommonDataKinds.Email.ACCOUNT_TYPE_AND_DATA_SET,
            CommonDataKinds.Email.DATA1,
            CommonDataKinds.Email.TYPE,
            CommonDataKinds.Email.LABEL
        )
    }

    object ContactProjection {
        /**
         * Every column is taken from the Phone constants, so the list fits the phone data table
         * that uri points to.
         */
        @JvmField
        val projection = arrayOf(
            CommonDataKinds.Phone._ID,
            CommonDataKinds.Phone.LOOKUP_KEY,
            CommonDataKinds.Phone.DISPLAY_NAME_PRIMARY,
            CommonDataKinds.Phone.PHOTO_ID,
            CommonDataKinds.Phone.PHOTO_URI,
            CommonDataKinds.Phone.STARRED,
            CommonDataKinds.Phone.CONTACT_LAST_UPDATED_TIMESTAMP,
            CommonDataKinds.Phone.CUSTOM_RINGTONE
        )
    }

    val phoneTypes = listOf(
        CommonDataKinds.Phone.TYPE_MOBILE,
        CommonDataKinds.Phone.TYPE_HOME,
        CommonDataKinds.Phone.TYPE_WORK,
        CommonDataKinds.Phone.TYPE_MAIN,
        CommonDataKinds.Phone.TYPE_FAX_WORK,
        CommonDataKinds.Phone.TYPE_FAX_HOME,
        CommonDataKinds.Phone.TYPE_PAGER,
        CommonDataKinds.Phone.TYPE_OTHER,
        CommonDataKinds.Phone.TYPE_CAR
    )

    /**
     * getTypeLabel with a null custom label returns the default label for each type, so
     * phoneTypeLabels[i] names phoneTypes[i]. The labels use the resources as they were at
     * construction and do not follow a later locale change.
     */
    val phoneTypeLabels = phoneTypes.map {
        CommonDataKinds.Phone.getTypeLabel(context.resources, it, null)
    }

    val emailTypes = listOf(
        CommonDataKinds.Email.TYPE_MOBILE,
        CommonDataKinds.Email.TYPE_HOME,
        CommonDataKinds.Email.TYPE_WORK
    )

    /**
     * Built the same way as phoneTypeLabels and matched by index to emailTypes.
     */
    val emailTypeLabels = emailTypes.map {
        CommonDataKinds.Email.getTypeLabel(context.resources, it, null)
    }

    val sortOptions = listOf("Name A-Z", "Name Z-A")

    var defaultSort = "1"
}
