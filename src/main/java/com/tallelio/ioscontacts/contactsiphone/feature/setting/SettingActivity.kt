/*
 * Runs the settings screen. It reads the stored night mode, checks the matching radio button among
 * three, and writes a new value back to preferences when a button becomes checked. The screen's
 * rows get listeners that receive this activity and an index. The upgrade and sort-order
 * preference streams are observed through subscriptions tied to the activity's lifecycle.
 */
package com.tallelio.ioscontacts.contactsiphone.feature.setting

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import ads.TaggedDispatcher
import com.tallelio.ioscontacts.contactsiphone.R
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import app.callbacks.EventCallback
import javax.inject.Inject
import app.contacts.nav.ContactSettings
import app.contacts.nav.Navigator
import settingsui.CloseClickListener
import settingsui.IndexedClickListener
import settingsui.SecondaryClickListener
import settingsui.SettingsBaseActivity
import settingsui.TertiaryClickListener

class SettingActivity : SettingsBaseActivity(){

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var viewModel: ContactSettings

    companion object {
        const val DEFAULT_MODE = 0
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_setting)


        // A stored 0 selects dark and 1 selects light. Any other value, including the 2 written by
        // the auto button, selects auto.
        val mode = prefs.nightMode.get()

        // The saved mode is checked before the change listeners below are attached, so restoring
        // it does not write it back to preferences.
        when (mode) {
            0 -> (findCachedView(R.id.darkMode) as RadioButton).isChecked = true
            1 -> (findCachedView(R.id.lightMode) as RadioButton).isChecked = true
            else -> (findCachedView(R.id.autoMode) as RadioButton).isChecked = true
        }
        // AutoDispose disposes this subscription at the matching lifecycle event, so the observer
        // cannot outlive the screen.
        prefs.isUpgraded.asObservable()
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(EventCallback(this, 24))

        // Bound to the lifecycle in the same way as the upgrade subscription above.
        prefs.sortOrder.asObservable()
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(TaggedDispatcher(this, 25))

        /** View clicks */
        (findCachedView(R.id.back) as LinearLayout).setOnTouchListener(CloseClickListener(this))
        (findCachedView(R.id.viewIap) as RelativeLayout).setOnClickListener(IndexedClickListener(this, 0))
        (findCachedView(R.id.viewRateApp) as RelativeLayout).setOnClickListener(SecondaryClickListener(this, 0))
        (findCachedView(R.id.viewShare) as RelativeLayout).setOnClickListener(TertiaryClickListener(this, 0))
        (findCachedView(R.id.viewFeedback) as RelativeLayout).setOnClickListener(IndexedClickListener(this, 1))
        (findCachedView(R.id.viewPrivacy) as RelativeLayout).setOnClickListener(SecondaryClickListener(this, 1))
        (findCachedView(R.id.viewCDO) as RelativeLayout).setOnClickListener(TertiaryClickListener(this, 1))
        (findCachedView(R.id.viewSorted) as RelativeLayout).setOnClickListener(IndexedClickListener(this, 2))

        /**radio button listener*/

        (findCachedView(R.id.darkMode) as RadioButton).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked){
                // Only a button becoming checked writes. A button turning off fires with false and
                // is ignored, so a selection stores one value.
                prefs.nightMode.set(0);
            }
        }
        (findCachedView(R.id.lightMode) as RadioButton).setOnCheckedChangeListener{ _, isChecked ->
            if (isChecked){
                prefs.nightMode.set(1);
            }

        }
        (findCachedView(R.id.autoMode) as RadioButton).setOnCheckedChangeListener{ _, isChecked ->
            if (isChecked){
                // Auto writes 2, which falls into the else branch when the screen is created
                // again.
                prefs.nightMode.set(2);
            }

        }
    }


    /**
     * Ends the screen with finish instead of the default back handling.
     */
    override fun onBackPressed() {
        finish()
    }

}
