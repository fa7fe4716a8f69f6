// Stand-in for ExoPlayer 2.14 (bundled in the build)'s R8-renamed DRM event dispatcher (e_2) and its listener entry (a_2) (the
// library is not in this build).
package com.google.android.exoplayer2.drm;

public final class e_2 {
  public static class a_2 {
    public Exception lastError;

    public void e(Exception error) { lastError = error; }
  }
}
