// Stand-in for ExoPlayer 2.14 (bundled in the build)'s decoder output buffer implementation (renamed in the build).
package frames;

import decoder.Frame;

public class FrameImpl implements Frame {
  public boolean released;

  /**
   * Only sets the flag, where ExoPlayer's buffer hands itself back to its owner for reuse.
   */
  public void release() { released = true; }
}
