// Stand-in for ExoPlayer 2.14 (bundled in the build)'s TrackSelectionArray (renamed in the build).
package selection;

public class TrackSelectionState {
}
