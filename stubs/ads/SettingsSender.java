// Stand-in for the caller-ID SDK's remote settings upload (not served by any registry): there is
// no SDK server here, so nothing is sent; the settings handed in are kept, in order.
package ads;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class SettingsSender {
  public static final List<SettingsModel> sent = new ArrayList<>();

  public void send(Context context, SettingsModel model) { sent.add(model); }
}
