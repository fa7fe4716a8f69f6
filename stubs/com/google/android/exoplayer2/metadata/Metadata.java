// Stand-in for ExoPlayer 2.14 (bundled in the build)'s metadata.Metadata (the library is not in this build).
package com.google.android.exoplayer2.metadata;

public class Metadata {
}
