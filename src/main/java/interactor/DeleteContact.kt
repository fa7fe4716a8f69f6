/*
 * Takes a list of contact ids and runs the shared delete body on the io scheduler through execute.
 * Without the contacts permission, nothing runs.
 */
package interactor

import app.callbacks.DispatchingCallback
import permission.PermissionManager
import repository.ContactRepository

/**
 * Deletes the contacts with the given ids from the phone and from the app's database, through the
 * delete body that SyncContacts' other kinds (here 4) run.
 */
class DeleteContact(
    private val permissionManager: PermissionManager,
    private val repository: ContactRepository,
) : Interactor<List<Long>>() {
    override fun run(params: List<Long>) {
        if (permissionManager.hasContacts()) DispatchingCallback(SyncContacts(permissionManager, repository, 4), params, 14).accept(0L)
    }
}
