// Stand-in for the caller-ID SDK's remote settings upload (not served by any registry): there is
// no SDK server here, so nothing is sent.
package ads;

import android.content.Context;

public class SettingsSender {
  public void send(Context context, SettingsModel model) {}
}
