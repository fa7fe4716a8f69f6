package callbacks

import com.tallelio.ioscontacts.contactsiphone.R
import com.tallelio.ioscontacts.contactsiphone.common.widget.LsTextView
import com.tallelio.ioscontacts.contactsiphone.feature.setting.SettingActivity
import io.reactivex.functions.Consumer

/**
 * The settings screen's sort label (kind 25; ads.TaggedDispatcher's default case does the same):
 * 0 reads "Name A-Z", any other order "Name Z-A".
 */
class IndexedCallback(private val activity: SettingActivity, private val kind: Int) : Consumer<Int> {
    override fun accept(sortMode: Int) {
        (activity.findCachedView(R.id.textSorted) as LsTextView).text = if (sortMode != 0) "Name Z-A" else "Name A-Z"
    }
}
