// Stand-in for the caller-ID SDK's setting flag (not served by any registry): who set a setting
// (a; -1 nobody) and its text (the SDK's wording is not known here: the code itself).
package com.calldorado.ui.settings.data_models;

import android.content.Context;

public class SettingFlag {
  public int a;

  public SettingFlag(int a) {
    this.a = a;
  }

  public static String getText(Context context, SettingFlag flag) {
    return String.valueOf(flag.a);
  }
}
