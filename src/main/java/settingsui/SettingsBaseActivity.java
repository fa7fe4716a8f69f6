/*
 * Injects the settings screen through its generated component at most once per instance.
 */
package settingsui;

import com.tallelio.ioscontacts.contactsiphone.feature.setting.SettingActivity;

import base.ThemedActivity;

/**
 * The settings screen's base: injects it once through the activity component. The cast means any
 * subclass must be a SettingActivity.
 */
public abstract class SettingsBaseActivity extends ThemedActivity {
    public boolean injected = false;

    @Override
    public final void inject() {
        if (!injected) {
            // Set before injecting, so a failing injection is not retried by a later inject call.
            injected = true;
            ((SettingActivityInjector) generatedComponent()).injectSettingActivity((SettingActivity) this);
        }
    }
}
