// Stand-in for an obfuscated bundled-library type as the build renamed it (no registry serves
// this name): the ExoPlayer renderer-capabilities holder.
package j6;

import ads.MediaDispatcher;

public class a_2 {
  public static MediaDispatcher b = MediaDispatcher.KIND_0;

  public interface a_3 {
    boolean e(int a, int b, int c, int d, int e);
  }
}
