package model

/**
 * One phone contact as the app keeps it: a row of the Contacts table (see ContactDaoImpl, which
 * builds it positionally in this order). Photo, name and the lists are stored as JSON.
 */
class Contact(
    @JvmField var id: Long = -1L,
    @JvmField var rawId: Long = 0L,
    @JvmField var lookupKey: String = "",
    @JvmField var photo: ContactPhoto? = null,
    @JvmField var structuredName: ContactName? = null,
    @JvmField var phones: ArrayList<Phone> = arrayListOf(),
    @JvmField var mails: ArrayList<Email> = arrayListOf(),
    @JvmField var postals: ArrayList<PostalAddress> = arrayListOf(),
    @JvmField var events: ArrayList<ContactEvent> = arrayListOf(),
    @JvmField var notes: ArrayList<ContactNote> = arrayListOf(),
    @JvmField var websites: ArrayList<Website> = arrayListOf(),
    @JvmField var accountType: String? = null,
    @JvmField var accountName: String? = null,
    @JvmField var starred: Boolean = false,
    @JvmField var lastUpdated: Long = 0L,
    @JvmField var ringtone: String? = null,
) {
    /** The name shown in lists: the structured display name, else the first number. */
    fun displayName(): String =
        structuredName?.displayName?.trim()?.takeIf { it.isNotEmpty() } ?: phoneNumber

    /** The letter a list header groups this contact under; "#" for a name that doesn't begin with a letter. */
    fun firstLetter(): String = displayName().take(1).uppercase().takeIf { it.firstOrNull()?.isLetter() == true } ?: "#"

    /** What lists sort and search on. */
    val sortKey: String get() = displayName()

    /** The first number, or "" when the contact has none. */
    val phoneNumber: String get() = phones.firstOrNull()?.number ?: ""
}
