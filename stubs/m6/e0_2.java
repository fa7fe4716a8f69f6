// Stand-in for an obfuscated bundled-library type as the build renamed it (no registry serves
// this name): an ExoPlayer holder of a releasable resource (b).
package m6;

public class e0_2 {
  public static class b_2 {
    public Releasable b;
  }

  public interface Releasable {
    void release();
  }
}
