/*
 * An Application that stores itself in a static field when constructed and starts Calldorado's
 * permission handler before the base onCreate, logging a RuntimeException instead of failing.
 */
package com.tallelio.ioscontacts.contactsiphone.common

import ads.Logger
import app.contacts.nav.HiltApplicationBase
import com.calldorado.Calldorado
import com.calldorado.permissions.CalldoradoPermissionHandler

class App: HiltApplicationBase() {
    override fun onCreate() {
        try {
            CalldoradoPermissionHandler.start(this, null)
        } catch (e: RuntimeException) {
            Logger.error(Calldorado.a, e.message)
            e.printStackTrace()
        }
        super.onCreate()
    }
    init { app = this }
    companion object {
        @JvmField
        var app: App? = null
    }
}
