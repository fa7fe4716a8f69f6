// Stand-in for an obfuscated bundled-library type as the build renamed it (no registry serves
// this name): ExoPlayer's extractor flags.
package s5;

public class l_2 {
  public static int a;
}
