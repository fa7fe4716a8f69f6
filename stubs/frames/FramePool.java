// Stand-in for ExoPlayer 2.14 (bundled in the build)'s SimpleDecoder buffer pool (renamed in the build): its lock, the free frames
// and their count.
package frames;

import decoder.Frame;

public class FramePool {
  public final Object lock = new Object();
  public final Frame[] frames;
  public int size;

  public FramePool(int capacity) {
    frames = new Frame[capacity];
  }

  /** Wakes the decoder thread waiting for a free frame; call with {@link #lock} held. */
  public void notifyFrames() { lock.notify(); }
}
