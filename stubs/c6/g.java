// Stand-in for an obfuscated bundled-library type as the build renamed it (no registry serves
// this name): an ExoPlayer TS payload reader factory.
package c6;

public class g {}
