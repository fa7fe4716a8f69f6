// Stand-in for ExoPlayer 2.14 (bundled in the build)'s audio.AudioAttributes (renamed package in the build).
package audio;

/**
 * Empty here; ExoPlayer's AudioAttributes carries content type, flags, usage and DEFAULT.
 */
public class AudioAttributes {
}
