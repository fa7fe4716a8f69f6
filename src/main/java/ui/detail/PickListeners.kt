/*
 * Gives the detail screen its callbacks as named function objects. AddressFormatter maps a Phone
 * to its number for joining, and the three pick classes forward the number the PhoneDialog hands
 * them to the activity's navigator. A null number makes them do nothing.
 */
package ui.detail

import com.tallelio.ioscontacts.contactsiphone.feature.detail.DetailActivity
import model.Phone

/** Joins the numbers of a contact without a display name into the shared title. */
object AddressFormatter : (Phone) -> CharSequence {
    override fun invoke(phone: Phone): CharSequence = phone.number
}

/** Sends an SMS to the number picked in the PhoneDialog (the share row's SMS kind). */
class SmsPickListener(private val activity: DetailActivity) : (String?) -> Unit {
    override fun invoke(number: String?) { number?.let { activity.navigator.sendSms(it) } }
}

/** Sends an SMS to the number picked in the PhoneDialog (the message button). */
class SmsPickHandler(private val activity: DetailActivity) : (String?) -> Unit {
    override fun invoke(number: String?) { number?.let { activity.navigator.sendSms(it) } }
}

/** Calls the number picked in the PhoneDialog. */
class CallPickListener(private val activity: DetailActivity) : (String?) -> Unit {
    override fun invoke(number: String?) { number?.let { activity.navigator.callNumber(it) } }
}
