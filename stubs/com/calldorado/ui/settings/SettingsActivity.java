// Stand-in for the caller-ID SDK's own settings screen (not served by any registry): the opt-in
// switch (N0), the consent record (s) and the refresh steps after consent (J, I).
package com.calldorado.ui.settings;

import android.app.Activity;
import android.widget.CompoundButton;

public class SettingsActivity extends Activity {
  public CompoundButton N0;
  public final Consent s = new Consent();

  public void J() {}

  public void I() {}

  /** Records the accepted EULA (qGl) and privacy policy (qHQ). */
  public static class Consent {
    public boolean eula;
    public boolean privacy;

    public void qGl() { eula = true; }

    public void qHQ() { privacy = true; }
  }
}
