/*
 * Declares the permission checks and requests the screens depend on, so they can use
 * SystemPermissionManager's system-backed answers or any other implementation.
 */
package permission

import android.app.Activity

/** The runtime permissions the app asks for. Request codes: 1 contacts, 3 calls. */
interface PermissionManager {
    /** Reading and writing the phone's contacts. */
    fun hasContacts(): Boolean

    fun hasCalls(): Boolean

    fun hasOverlay(): Boolean

    fun hasStorage(): Boolean

    /**
     * SystemPermissionManager answers this exactly as hasStorage.
     */
    fun hasStoragePermission(): Boolean

    /** Same as [hasContacts]: what the app needs before anything else. */
    fun isGranted(): Boolean

    /** Asks for the contacts permissions; the answer comes back with [code]. */
    fun request(activity: Activity, code: Int = 1)

    fun requestCalls(activity: Activity)

    /** Nothing is cached: every answer above is read from the system when asked. */
    fun reset()
}
