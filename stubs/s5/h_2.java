// Stand-in for an obfuscated bundled-library type as the build renamed it (no registry serves
// this name): ExoPlayer's Extractor.
package s5;

public interface h_2 {}
