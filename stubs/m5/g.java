// Stand-in for an obfuscated bundled-library type as the build renamed it (no registry serves
// this name): ExoPlayer's ExoPlaybackException (b: from a cause and an error code).
package m5;

public class g extends Exception {
  public final int errorCode;

  g(Throwable cause, int errorCode) {
    super(cause);
    this.errorCode = errorCode;
  }

  public static g b(w_2 cause, int errorCode) {
    return new g(cause, errorCode);
  }
}
