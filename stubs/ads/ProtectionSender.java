// Stand-in for the caller-ID SDK's protection report (not served by any registry): there is no
// SDK server here, so nothing is sent; the tags of the reports made are kept, in order.
package ads;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class ProtectionSender {
  public static final List<String> sent = new ArrayList<>();

  public ProtectionSender(Context context, String tag) { sent.add(tag); }
}
