package settingsui;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.tallelio.ioscontacts.contactsiphone.feature.setting.SettingActivity;

import base.ThemedActivity;

/**
 * Hilt's base of SettingActivity: injects once, from the context listener or inject(), whichever
 * runs first. Subclasses must be SettingActivity.
 */
public abstract class SettingsBaseActivity extends ThemedActivity {

    public boolean injected = false;

    public SettingsBaseActivity() {
        addOnContextAvailableListener((OnContextAvailableListener) context -> inject());
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            ((SettingActivityInjector) generatedComponent()).injectSettingActivity((SettingActivity) this);
        }
    }
}
