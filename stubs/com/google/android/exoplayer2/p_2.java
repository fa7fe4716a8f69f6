// Stand-in for an obfuscated bundled-library type as the build renamed it (no registry serves
// this name): ExoPlayer's Player listener.
package com.google.android.exoplayer2;

public class p_2 {
  public interface b_2 {
    void onPlayerError(m5.g error);
  }
}
