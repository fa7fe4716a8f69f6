// Stand-in for the caller-ID SDK's own settings screen (not served by any registry): the opt-in
// switch, the consent record and the refresh steps after consent (J, I).
package com.calldorado.ui.settings;

import android.app.Activity;
import android.widget.CompoundButton;

public class SettingsActivity extends Activity {
  public CompoundButton optInSwitch;
  public final Consent consent = new Consent();

  public void J() {}

  public void I() {}

  /** Records the accepted EULA and privacy policy. */
  public static class Consent {
    public boolean eula;
    public boolean privacy;

    public void acceptEula() { eula = true; }

    public void acceptPrivacyPolicy() { privacy = true; }
  }
}
