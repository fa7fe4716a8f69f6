/*
 * Callable that opens a mail composer for address through a chooser and starts it with the
 * navigator.
 */
package app.contacts.nav

import android.content.Intent
import android.net.Uri

class EmailAction(val address: String, val navigator: Navigator) : () -> Unit {
    override fun invoke() {
        val uri = Uri.parse("mailto:$address")
        // ACTION_SENDTO with a mailto URI matches only apps that handle that scheme, such as mail
        // clients.
        val intent = Intent(Intent.ACTION_SENDTO, uri)
        navigator.launch(Intent.createChooser(intent, "Send mail..."))
    }
}
