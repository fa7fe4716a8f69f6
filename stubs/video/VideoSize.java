// Stand-in for ExoPlayer 2.14 (bundled in the build)'s video.VideoSize (renamed in the build): width (a), height (b), unapplied
// rotation (c) and pixel ratio (d).
package video;

public class VideoSize {
  public final int a;
  public final int b;
  public final int c;
  public final float d;

  public VideoSize(int a, int b, int c, float d) {
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
  }
}
