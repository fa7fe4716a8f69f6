package ads

import android.os.Looper
import android.widget.TextView
import com.tallelio.ioscontacts.contactsiphone.R
import com.tallelio.ioscontacts.contactsiphone.feature.setting.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The settings screen's sort row follows the sort preference through TaggedDispatcher. */
@RunWith(RobolectricTestRunner::class)
class SortLabelTest {
    @Test
    fun sortRowShowsTheSortOrder() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val label = activity.findViewById<TextView>(R.id.textSorted)
        assertEquals("Name A-Z", label.text.toString())

        activity.prefs.sortOrder.set(1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Name Z-A", label.text.toString())
    }
}
