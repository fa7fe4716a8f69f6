/*
 * One member-injection method; SettingsBaseActivity.inject casts its generated component to this
 * type and calls it.
 */
package settingsui;

import com.tallelio.ioscontacts.contactsiphone.feature.setting.SettingActivity;

/** Supplies a SettingActivity's dependencies (Hilt's SettingActivity_GeneratedInjector). */
public interface SettingActivityInjector {
    void injectSettingActivity(SettingActivity activity);
}
