// Stand-in for an obfuscated bundled-library type as the build renamed it (no registry serves
// this name): ExoPlayer's TS extractor.
package c6;

public class c0_2 implements s5.h_2 {
  public c0_2(int mode, j7.b0 timestampAdjuster, g payloadReaderFactory) {}
}
