// Stand-in for an obfuscated bundled-library type as the build renamed it (no registry serves
// this name): an ExoPlayer callback.
package j7;

public interface e_2 {}
