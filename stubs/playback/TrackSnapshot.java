// Stand-in for ExoPlayer 2.14 (bundled in the build)'s playback-info snapshot (renamed in the build): its track groups.
package playback;

public class TrackSnapshot {
  public Object tracks;
}
