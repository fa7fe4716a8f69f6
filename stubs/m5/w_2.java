// Stand-in for an obfuscated bundled-library type as the build renamed it (no registry serves
// this name): an ExoPlayer cause of a playback error.
package m5;

public class w_2 extends Exception {
  public final int kind;

  public w_2(int kind) {
    this.kind = kind;
  }
}
