/*
 * Passes a row's contact id and lookup key straight to the navigator's detail screen.
 */
package app.main.ui

import app.contacts.nav.Navigator

/**
 * Opens the contact that a tap on its row reports.
 */
class ContactHeader(private val navigator: Navigator) {
    fun bind(id: Long, lookupKey: String) {
        navigator.openContactDetail(id, lookupKey)
    }
}
