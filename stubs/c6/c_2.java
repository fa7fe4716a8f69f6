// Stand-in for an obfuscated bundled-library type as the build renamed it (no registry serves
// this name): ExoPlayer's AC-3 extractor.
package c6;

public class c_2 implements s5.h_2 {}
