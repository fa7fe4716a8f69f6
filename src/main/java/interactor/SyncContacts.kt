/*
 * One class serves several actions: the kind fixed at construction chooses which callback body run
 * dispatches. DetailActivity and DeleteContact each hold instances built with different kinds.
 */
package interactor

import app.callbacks.DispatchingCallback
import app.callbacks.EventCallback
import permission.PermissionManager
import repository.ContactRepository

/**
 * The contact list's actions, one per [kind], whose bodies app/callbacks holds: 0 marks the given
 * ids as favourites, 1 takes them out, 2 and 3 sync from the phone, any other deletes them.
 * Nothing runs without the contacts permission.
 */
class SyncContacts(
    private val permissionManager: PermissionManager,
    @JvmField val repository: ContactRepository,
    private val kind: Int,
) : Interactor<Any>() {
    override fun run(params: Any) {
        if (!permissionManager.hasContacts()) return
        when (kind) {
            0 -> DispatchingCallback(this, params, 12).accept(0L)
            1 -> DispatchingCallback(this, params, 13).accept(0L)
            // Kinds 2 and 3 share one body and pass no params to it.
            2, 3 -> EventCallback(this, 20).accept(0L)
            else -> DispatchingCallback(this, params, 14).accept(0L)
        }
    }
}
