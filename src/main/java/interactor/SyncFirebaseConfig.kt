/*
 * Executing it does no work: run takes Unit and returns Unit, so execute completes on the io
 * scheduler without a result.
 */
package interactor

import android.content.Context
import app.contacts.nav.ContactSettings

/**
 * Fetches the app's remote settings for the purchase screen. No remote-config service is served
 * in this build (firebase-config is not on any registry), so nothing is fetched and [settings]
 * keeps its defaults.
 */
class SyncFirebaseConfig(
    private val context: Context,
    private val settings: ContactSettings,
) : Interactor<Unit>() {
    override fun run(params: Unit) = Unit
}
