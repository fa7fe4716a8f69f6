// Stand-in for the caller-ID SDK's setting item (not served by any registry): a setting, whether it
// is on, its default, and the flag telling who set it last (-1: nobody).
package ads;

import com.calldorado.ui.settings.data_models.SettingFlag;

public class SettingItem {
  private final SettingType type;
  private boolean checked;
  final boolean defaultChecked;
  private final FlagHolder flagHolder = new FlagHolder();

  public SettingItem(SettingType type, boolean checked, SettingFlag flag, boolean defaultChecked) {
    this.type = type;
    this.checked = checked;
    this.defaultChecked = defaultChecked;
    flagHolder.setFlag(flag);
  }

  public SettingType getType() { return type; }

  public boolean isChecked() { return checked; }

  public void setChecked(boolean checked) { this.checked = checked; }

  /** The last of the given flags wins. */
  public void setFlags(SettingFlag[] flags) {
    for (SettingFlag flag : flags) flagHolder.setFlag(flag);
  }

  public SettingFlag getFlag() { return flagHolder.flag; }

  public FlagHolder getFlagHolder() { return flagHolder; }

  public boolean isFlagSet() { return flagHolder.flag.a != -1; }

  void reset() {
    checked = defaultChecked;
    flagHolder.setFlag(new SettingFlag(-1));
  }

  @Override
  public String toString() {
    return type.getType() + "=" + checked + " (flag " + flagHolder.flag.a + ")";
  }

  public static class FlagHolder {
    private SettingFlag flag = new SettingFlag(-1);

    public void setFlag(SettingFlag flag) { this.flag = flag; }
  }
}
