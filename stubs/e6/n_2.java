// Stand-in for an obfuscated bundled-library type as the build renamed it (no registry serves
// this name): ExoPlayer's MediaCodecUtil (a codec name pattern, and a scorer).
package e6;

import java.util.regex.Pattern;

public class n_2 {
  public static final Pattern a = Pattern.compile("^\\D?(\\d+)$");

  public interface f_2 {
    int c(Object codecInfo);
  }
}
