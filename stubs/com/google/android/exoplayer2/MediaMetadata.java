// Stand-in for ExoPlayer 2.14 (bundled in the build)'s MediaMetadata (the library is not in this build).
package com.google.android.exoplayer2;

public class MediaMetadata {
}
