// Stand-in for the caller-ID SDK's settings group (not served by any registry): the icon override
// JSON (g), the caller-ID settings with their flag, the server change list and remote settings.
package com.calldorado.configs;

import ads.SettingsModel;
import com.calldorado.ui.settings.data_models.Setting;
import com.calldorado.ui.settings.data_models.SettingFlag;

public class nmA {
  public String g;

  private Setting setting = new Setting(true, true, true, true, true, true, true, true, true, true);
  private SettingFlag flag = new SettingFlag(-1);
  private final ChangeList changeList = new ChangeList();

  public Setting f() { return setting; }

  public void k(Setting setting, SettingFlag flag) {
    this.setting = setting;
    this.flag = flag;
  }

  /** Remote settings waiting to be sent, as the SDK's settings fetch leaves them: none until set. */
  public SettingsModel remoteSettings;

  public SettingsModel m() { return remoteSettings; }

  public ChangeList g() { return changeList; }

  /** The server's settings change list id, as the SDK received it. */
  public static class ChangeList {
    public int id;

    public int hSr() { return id; }
  }
}
