// Stand-in for ExoPlayer 2.14 (bundled in the build)'s source.MediaLoadData (renamed package in the build).
package source;

public class MediaLoadData {
}
