package interactor

import permission.PermissionManager
import repository.ContactRepository

/** Deletes the contacts with the given ids from the phone and from the app's database. */
class DeleteContact(
    private val permissionManager: PermissionManager,
    private val repository: ContactRepository,
) : Interactor<List<Long>>() {
    override fun run(params: List<Long>) {
        if (permissionManager.hasContacts()) repository.delete(*params.toLongArray())
    }
}
