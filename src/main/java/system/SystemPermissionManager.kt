/*
 * Implements PermissionManager by reading the app's grants with checkSelfPermission on each call.
 * It asks through Activity.requestPermissions, whose answer arrives in that activity's
 * onRequestPermissionsResult with the same request code.
 */
package system

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import permission.PermissionManager

/** Answers from the system's permission state. */
class SystemPermissionManager(private val context: Context) : PermissionManager {
    /**
     * True only when every listed permission is granted; hasContacts, for example, is false if
     * either contacts permission is missing.
     */
    private fun granted(vararg permissions: String) =
        permissions.all { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }

    override fun hasContacts() = granted(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)

    override fun hasCalls() = granted(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE)

    /**
     * Below API 23 there is no runtime overlay grant, so this answers true there. The
     * short-circuit keeps canDrawOverlays, which exists only from API 23, from being called on
     * older versions.
     */
    override fun hasOverlay() = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)

    override fun hasStorage() = granted(Manifest.permission.READ_EXTERNAL_STORAGE)

    override fun hasStoragePermission() = hasStorage()

    override fun isGranted() = hasContacts()

    override fun request(activity: Activity, code: Int) =
        activity.requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS), code)

    override fun requestCalls(activity: Activity) =
        activity.requestPermissions(arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE), 3)

    override fun reset() = Unit
}
