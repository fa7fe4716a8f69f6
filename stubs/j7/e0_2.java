// Stand-in for an obfuscated bundled-library type as the build renamed it (no registry serves
// this name): ExoPlayer's Util (the SDK level a).
package j7;

import android.os.Build;

public class e0_2 {
  public static final int a = Build.VERSION.SDK_INT;
}
