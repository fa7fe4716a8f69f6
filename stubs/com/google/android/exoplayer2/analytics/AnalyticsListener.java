// Stand-in for ExoPlayer 2.14 (bundled in the build)'s analytics.AnalyticsListener (the library is not in this build): the event
// time, the events bundle and the callbacks the build's bodies call, all doing nothing by default.
package com.google.android.exoplayer2.analytics;

import android.util.SparseArray;

import audio.AudioAttributes;

import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.metadata.Metadata;

import playback.PlaybackParamsSnapshot;
import source.MediaLoadData;
import video.VideoSize;

public interface AnalyticsListener {
  /**
   * Empty here, unlike ExoPlayer's, which holds an event's realtime, timeline, window index, media
   * period and playback position.
   */
  class EventTime {
  }

  /**
   * Public fields and no lookups here; ExoPlayer's Events offers contains, get and getEventTime
   * instead.
   */
  class Events {
    public final eventbus.Events flags;
    public final SparseArray<EventTime> eventTimes;

    public Events(eventbus.Events flags, SparseArray<EventTime> eventTimes) {
      this.flags = flags;
      this.eventTimes = eventTimes;
    }
  }

  default void onMetadata(EventTime eventTime, Metadata metadata) {}

  default void onAudioAttributesChanged(EventTime eventTime, AudioAttributes audioAttributes) {}

  default void onAudioDecoderReleased(EventTime eventTime, String decoderName) {}

  default void onUpstreamDiscarded(EventTime eventTime, MediaLoadData mediaLoadData) {}

  default void onAvailableCommandsChanged(EventTime eventTime, Player.Commands availableCommands) {}

  default void onEvents(Player player, Events events) {}

  default void onDrmSessionReleased(EventTime eventTime) {}

  default void onVideoSizeChanged(EventTime eventTime, VideoSize videoSize) {}

  default void onVideoSizeChanged(EventTime eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {}

  default void onVideoDecoderReleased(EventTime eventTime, String decoderName) {}

  default void onMediaMetadataChanged(EventTime eventTime, MediaMetadata mediaMetadata) {}

  default void onPlaybackParametersChanged(EventTime eventTime, PlaybackParamsSnapshot playbackParameters) {}

  default void onAudioCodecError(EventTime eventTime, Exception audioCodecError) {}
}
