/*
 * Callable that shows a contact in the contacts app by appending contactId to the Contacts content
 * URI. It adds FLAG_ACTIVITY_NEW_TASK itself and starts the activity on the navigator's context
 * without going through launch.
 */
package app.contacts.nav

class OpenContactAction(val contactId: Long, val navigator: Navigator) : () -> Unit {
    override fun invoke() {
        val intent = android.content.Intent(android.content.Intent.ACTION_VIEW)
        val uri = android.net.Uri.withAppendedPath(android.provider.ContactsContract.Contacts.CONTENT_URI, contactId.toString())
        intent.setData(uri)
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        navigator.context.startActivity(intent)
    }
}
