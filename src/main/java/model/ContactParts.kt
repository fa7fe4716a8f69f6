/*
 * Holds a contact's parts as mutable objects whose @JvmField properties Java code reads and writes
 * as plain fields. Phone and Email also take a six-argument constructor in which a bit mask
 * chooses which arguments fall back to their defaults. They also have a typeLabel that turns type
 * and label into display text through ContactsContract. Phone's number and Website's url turn a
 * passed null into "", while every other text field keeps null.
 */
package model

import android.content.Context
import android.provider.ContactsContract.CommonDataKinds

/**
 * The parts of a Contact, one per ContactsContract data row: the row's _id, its
 * account_type_and_data_set, data1 (under the part's own name), data2 (type) and data3 (label).
 */
class Phone(
    @JvmField var id: Long = 0L,
    @JvmField var accountTypeAndDataSet: String? = null,
    number: String? = "",
    @JvmField var type: Int = CommonDataKinds.Phone.TYPE_MOBILE,
    @JvmField var label: String? = null,
) {
    /**
     * A null number becomes "", so number is never null: Phone(0L, null, null, TYPE_MOBILE, null)
     * holds "". With the mask constructor, mask 12 sets bits 4 and 8, giving number "" and type
     * TYPE_MOBILE while id, accountTypeAndDataSet and label stay as passed.
     */
    @JvmField var number: String = number ?: ""

    /** Java callers' form of a call with defaults: bit n of [mask] set means argument n is defaulted. */
    constructor(id: Long, accountTypeAndDataSet: String?, number: String?, type: Int, label: String?, mask: Int) : this(
        if (mask and 1 != 0) 0L else id,
        if (mask and 2 != 0) null else accountTypeAndDataSet,
        if (mask and 4 != 0) "" else number,
        if (mask and 8 != 0) CommonDataKinds.Phone.TYPE_MOBILE else type,
        if (mask and 16 != 0) null else label,
    )

    /**
     * For TYPE_CUSTOM this gives label; otherwise it gives the system's localized text for the
     * type, read from the context's resources.
     */
    fun typeLabel(context: Context): CharSequence =
        CommonDataKinds.Phone.getTypeLabel(context.resources, type, label)
}

/**
 * Unlike Phone's number, a null or mask-defaulted address stays null.
 */
class Email(
    @JvmField var id: Long = 0L,
    @JvmField var accountTypeAndDataSet: String? = null,
    @JvmField var address: String? = null,
    @JvmField var type: Int = CommonDataKinds.Email.TYPE_HOME,
    @JvmField var label: String? = null,
) {
    /** Java callers' form of a call with defaults: bit n of [mask] set means argument n is defaulted. */
    constructor(id: Long, accountTypeAndDataSet: String?, address: String?, type: Int, label: String?, mask: Int) : this(
        if (mask and 1 != 0) 0L else id,
        if (mask and 2 != 0) null else accountTypeAndDataSet,
        if (mask and 4 != 0) null else address,
        if (mask and 8 != 0) CommonDataKinds.Email.TYPE_HOME else type,
        if (mask and 16 != 0) null else label,
    )

    fun typeLabel(context: Context): CharSequence =
        CommonDataKinds.Email.getTypeLabel(context.resources, type, label)
}

/**
 * A null formattedAddress is kept as null; AddressTextLambda reads it as "" when joining.
 */
class PostalAddress(
    @JvmField var id: Long = 0L,
    @JvmField var accountTypeAndDataSet: String? = null,
    @JvmField var formattedAddress: String? = null,
    @JvmField var type: Int = CommonDataKinds.StructuredPostal.TYPE_HOME,
    @JvmField var label: String? = null,
)

/** A dated event; the loaders read birthdays (type 3) only. */
class ContactEvent(
    @JvmField var id: Long = 0L,
    @JvmField var accountTypeAndDataSet: String? = null,
    @JvmField var date: String? = null,
    @JvmField var type: Int = CommonDataKinds.Event.TYPE_BIRTHDAY,
    @JvmField var label: String? = null,
)

class Website(
    @JvmField var id: Long = 0L,
    @JvmField var accountTypeAndDataSet: String? = null,
    url: String? = "",
    @JvmField var type: Int = CommonDataKinds.Website.TYPE_HOME,
    @JvmField var label: String? = null,
) {
    /**
     * Never null, so WebsiteTextLambda returns it with no fallback.
     */
    @JvmField var url: String = url ?: ""
}

class ContactNote(
    @JvmField var id: Long = 0L,
    @JvmField var accountTypeAndDataSet: String? = null,
    @JvmField var text: String? = null,
)

/**
 * Contact.displayName trims displayName and falls back to the first phone number when it is null
 * or blank.
 */
class ContactName(
    @JvmField var id: Long = 0L,
    @JvmField var givenName: String? = null,
    @JvmField var middleName: String? = null,
    @JvmField var familyName: String? = null,
    @JvmField var displayName: String? = null,
)

class ContactPhoto(
    @JvmField var id: Long = 0L,
    photoUri: String? = null,
) {
    /**
     * Stored under uri rather than the constructor's photoUri name, and may be null.
     */
    @JvmField var uri: String? = photoUri
}

/** The text a list of parts is joined with in the edit form. */
object AddressTextLambda : (PostalAddress) -> CharSequence {
    override fun invoke(item: PostalAddress): CharSequence = item.formattedAddress ?: ""
}

object NoteTextLambda : (ContactNote) -> CharSequence {
    override fun invoke(item: ContactNote): CharSequence = item.text ?: ""
}

object WebsiteTextLambda : (Website) -> CharSequence {
    override fun invoke(item: Website): CharSequence = item.url
}
