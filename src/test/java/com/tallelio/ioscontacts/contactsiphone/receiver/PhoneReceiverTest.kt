package com.tallelio.ioscontacts.contactsiphone.receiver

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.calldorado.CalldoradoApplication
import com.tallelio.ioscontacts.contactsiphone.R
import com.tallelio.ioscontacts.contactsiphone.calldorado.CalldoradoView
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A phone-state broadcast hands the caller-ID SDK the app's after-call view, unless the SDK's switch is off. */
@RunWith(RobolectricTestRunner::class)
class PhoneReceiverTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun phoneStateBroadcast() {
        app.sendBroadcast(Intent("android.intent.action.PHONE_STATE"))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun broadcastGivesTheSdkTheCallViewAndTheSwitchTakesItBack() {
        phoneStateBroadcast()
        val view = CalldoradoApplication.d(app).j
        assertTrue(view is CalldoradoView)
        assertNotNull(view!!.rootView.findViewById<RecyclerView>(R.id.records).adapter)

        app.getSharedPreferences("cdo_config_stats", 0).edit().putBoolean("nativeActionString", false).commit()
        phoneStateBroadcast()
        assertNull(CalldoradoApplication.d(app).j)
    }
}
