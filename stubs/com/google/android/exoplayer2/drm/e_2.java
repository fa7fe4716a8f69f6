// Stand-in for an obfuscated bundled-library type as the build renamed it (no registry serves
// this name): ExoPlayer's DRM event dispatcher (a_2: listener calls b, and e with a DRM error).
package com.google.android.exoplayer2.drm;

public class e_2 {
  public interface a_2 {
    void b();

    default void e(Exception error) {}
  }
}
