// Stand-in for the caller-ID SDK's settings group (not served by any registry): the icon override
// JSON, the caller-ID settings with their flag, the server change list and remote settings.
package com.calldorado.configs;

import ads.SettingsModel;
import com.calldorado.ui.settings.data_models.Setting;
import com.calldorado.ui.settings.data_models.SettingFlag;

public class SettingsConfig {
  public String customIconJson;

  private Setting setting = new Setting(true, true, true, true, true, true, true, true, true, true);
  private SettingFlag flag = new SettingFlag(-1);
  private final ChangeList changeList = new ChangeList();

  public Setting getSetting() { return setting; }

  public void setSetting(Setting setting, SettingFlag flag) {
    this.setting = setting;
    this.flag = flag;
  }

  /** Remote settings waiting to be sent, as the SDK's settings fetch leaves them: none until set. */
  public SettingsModel remoteSettings;

  public SettingsModel getRemoteSettings() { return remoteSettings; }

  public ChangeList getChangeList() { return changeList; }

  /** The server's settings change list id, as the SDK received it. */
  public static class ChangeList {
    public int id;

    public int getId() { return id; }
  }
}
