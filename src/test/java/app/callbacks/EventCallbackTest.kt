package app.callbacks

import android.os.Looper
import android.view.View
import com.tallelio.ioscontacts.contactsiphone.R
import com.tallelio.ioscontacts.contactsiphone.feature.setting.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EventCallbackTest {
    @Test
    fun settingsHideThePurchaseRowOnceUpgraded() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.viewIap).visibility)
        settings.prefs.isUpgraded.set(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, settings.findViewById<View>(R.id.viewIap).visibility)
    }
}
