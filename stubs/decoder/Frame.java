// Stand-in for ExoPlayer 2.14 (bundled in the build)'s decoder output buffer (renamed in the build) and its release owner.
package decoder;

public interface Frame {
  interface FrameListener {
    void onFrame(Frame frame);
  }
}
