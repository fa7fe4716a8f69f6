package consumers

import android.view.View
import android.widget.RelativeLayout
import com.tallelio.ioscontacts.contactsiphone.R
import com.tallelio.ioscontacts.contactsiphone.feature.setting.SettingActivity
import io.reactivex.functions.Consumer

/**
 * The settings screen's upgrade state (kind 24; app.callbacks.EventCallback's default case does
 * the same): an upgraded user sees no purchase row.
 */
class IndexedConsumer(private val activity: SettingActivity, private val kind: Int) : Consumer<Boolean> {
    override fun accept(isPro: Boolean) {
        (activity.findCachedView(R.id.viewIap) as RelativeLayout).visibility = if (isPro) View.GONE else View.VISIBLE
    }
}
