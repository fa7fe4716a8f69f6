// Stand-in for ExoPlayer 2.14 (bundled in the build)'s Player (the library is not in this build): its available commands, its
// events flags and the listener callbacks the build's bodies call.
package com.google.android.exoplayer2;

import selection.TrackSelectionState;

public interface Player {
  class Commands {
  }

  class Events {
    public final eventbus.Events flags;

    public Events(eventbus.Events flags) {
      this.flags = flags;
    }
  }

  interface EventListener {
    default void onMediaMetadataChanged(MediaMetadata mediaMetadata) {}

    default void onEvents(Player player, Events events) {}

    default void onTracksChanged(Object trackGroups, TrackSelectionState trackSelections) {}
  }
}
