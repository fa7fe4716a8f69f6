// Stand-in for an obfuscated bundled-library type as the build renamed it (no registry serves
// this name): ExoPlayer's MediaCodecInfo (its name a).
package e6;

public class j_2 {
  public final String a;

  public j_2(String name) {
    a = name;
  }
}
