/*
 * Wraps content in an ACTION_SEND text/plain intent and starts it through the navigator inside a
 * chooser titled "Share contact".
 */
package navigation

import android.content.Intent
import app.contacts.nav.Navigator

/** Shares [content] as plain text through the system chooser. */
class ShareAction(val content: String, val navigator: Navigator) : () -> Unit {
    override fun invoke() {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, content)
        navigator.launch(Intent.createChooser(intent, "Share contact"))
    }
}
