// Stand-in for an obfuscated bundled-library type as the build renamed it (no registry serves
// this name): ExoPlayer's TS extractor (it keeps its mode, timestamp adjuster and reader factory).
package c6;

public class c0_2 implements s5.h_2 {
  public final int mode;
  public final j7.b0 timestampAdjuster;
  public final g payloadReaderFactory;

  public c0_2(int mode, j7.b0 timestampAdjuster, g payloadReaderFactory) {
    this.mode = mode;
    this.timestampAdjuster = timestampAdjuster;
    this.payloadReaderFactory = payloadReaderFactory;
  }
}
