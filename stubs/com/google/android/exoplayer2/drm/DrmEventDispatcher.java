// Stand-in for an obfuscated bundled-library type as the build renamed it (no registry serves
// this name): ExoPlayer's DRM event dispatcher and its listener (keys loaded, and a DRM error).
package com.google.android.exoplayer2.drm;

public class DrmEventDispatcher {
  public interface Listener {
    void onDrmKeysLoaded();

    default void onDrmSessionManagerError(Exception error) {}
  }
}
