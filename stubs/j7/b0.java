// Stand-in for an obfuscated bundled-library type as the build renamed it (no registry serves
// this name): ExoPlayer's TimestampAdjuster.
package j7;

public class b0 {
  public final long firstSampleTimestampUs;

  public b0(long firstSampleTimestampUs) {
    this.firstSampleTimestampUs = firstSampleTimestampUs;
  }
}
