// Stand-in for an obfuscated bundled-library type as the build renamed it (no registry serves
// this name): AutoDispose's lifecycle correspondence function holder.
package com.uber.autodispose.android.lifecycle;

import ads.MediaDispatcher;

public class a_2 {
  public static MediaDispatcher c_4 = MediaDispatcher.KIND_0;
}
