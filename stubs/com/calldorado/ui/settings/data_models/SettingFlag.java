// Stand-in for the caller-ID SDK's setting flag (not served by any registry): who set a setting
// (a; -1 nobody).
package com.calldorado.ui.settings.data_models;

public class SettingFlag {
  public int a;

  public SettingFlag(int a) {
    this.a = a;
  }
}
