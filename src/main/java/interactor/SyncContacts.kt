package interactor

import permission.PermissionManager
import repository.ContactRepository

/**
 * The contact list's actions, one per [kind]: 0 marks the given ids as favourites, 1 takes them
 * out, 2 and 3 sync from the phone, any other deletes them. Nothing runs without the contacts
 * permission.
 */
class SyncContacts(
    private val permissionManager: PermissionManager,
    @JvmField val repository: ContactRepository,
    private val kind: Int,
) : Interactor<Any>() {
    override fun run(params: Any) {
        if (!permissionManager.hasContacts()) return
        val ids = (params as? List<*>).orEmpty().filterIsInstance<Long>().toLongArray()
        when (kind) {
            0 -> repository.markVisible(*ids)
            1 -> repository.markHidden(*ids)
            2, 3 -> repository.refresh()
            else -> repository.delete(*ids)
        }
    }
}
