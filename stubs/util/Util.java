// Stand-in for the caller-ID SDK's small helpers as the build renamed them (not served by any
// registry): a setting item by name, and a string builder started with a head line.
package util;

import ads.SettingItem;
import ads.SettingType;
import ads.SettingsStore;

public class Util {
  public static SettingItem findSetting(String name, SettingsStore store) {
    return store.getItem(new SettingType(name));
  }

  public static StringBuilder builderOf(String head, String separator, String indent) {
    return new StringBuilder(head).append(separator).append(indent);
  }
}
