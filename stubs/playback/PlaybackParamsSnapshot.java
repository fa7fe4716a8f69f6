// Stand-in for ExoPlayer 2.14 (bundled in the build)'s PlaybackParameters (renamed in the build).
package playback;

public class PlaybackParamsSnapshot {
}
