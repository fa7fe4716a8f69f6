// Stand-in for the caller-ID SDK's settings upload (not served by any registry): there is no SDK
// server here, so nothing is sent; the upload types asked for are kept, in order.
package com.calldorado.util;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class UpgradeUtil {
  public static final List<String> sent = new ArrayList<>();

  public static void upload(Context context, String type) { sent.add(type); }
}
