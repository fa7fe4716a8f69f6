// Stand-in for the caller-ID SDK's protection report (not served by any registry): there is no
// SDK server here, so nothing is sent.
package ads;

import android.content.Context;

public class ProtectionSender {
  public ProtectionSender(Context context, String tag) {}
}
