/*
 * A single shared function that maps a ContactEvent to its date's text form.
 */
package app.edit

import model.ContactEvent

object BirthdayColorCheckLambda : (ContactEvent) -> String {

    override fun invoke(e: ContactEvent): String {
        // Trimmed, so values differing only in outer whitespace share a key.
        return e.date.toString().trim()
    }

}
