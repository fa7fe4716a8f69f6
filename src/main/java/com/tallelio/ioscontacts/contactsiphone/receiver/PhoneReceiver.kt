/*
 * Handles each broadcast by reading a boolean flag under a lock on the application's configuration
 * object. If the flag is set, it assigns the injected call view to a field on the application
 * object. If not, it clears that field. It then logs the intent's action.
 */
package com.tallelio.ioscontacts.contactsiphone.receiver

import android.content.Context
import android.content.Intent
import android.util.Log
import broadcast.BroadcastReceiverBase
import com.calldorado.Calldorado
import com.calldorado.CalldoradoApplication
import com.tallelio.ioscontacts.contactsiphone.calldorado.CalldoradoView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PhoneReceiver : BroadcastReceiverBase() {

    @Inject
    lateinit var calldoradoView: CalldoradoView
    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)

        val view = calldoradoView
        Calldorado.a
        val application = CalldoradoApplication.d(context)
        val configs = application.a
        // The custom call view is only attached while the native action setting is enabled
        val enabled = synchronized(configs.b) {
            // A missing key defaults to true, so the view is attached unless the flag was stored
            // as false.
            configs.a.getSharedPreferences("cdo_config_stats", 0).getBoolean("nativeActionString", true)
        }

        if (enabled) {
            application.j = view
        } else {
            application.j = null
        }

        // The intent may be null, in which case the logged action is null.
        Log.d("Main12345", "PhoneReceiver: ${intent?.action}")
    }



}
