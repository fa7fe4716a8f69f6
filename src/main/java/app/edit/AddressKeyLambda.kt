package app.edit

import app.model.ContactEvent

object AddressKeyLambda : (ContactEvent) -> String {

    override fun invoke(e: ContactEvent): String {
        // Trimmed, so values differing only in outer whitespace share a key.
        return e.value.toString().trim()
    }

}
