// Stand-in for an obfuscated bundled-library type as the build renamed it (no registry serves
// this name): Crashlytics' report model (and its UTF-8 charset a).
package d9;

import java.nio.charset.Charset;

public class a0_2 {
  public static final Charset a = Charset.forName("UTF-8");
}
