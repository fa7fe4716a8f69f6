// Stand-in for an obfuscated bundled-library type as the build renamed it (no registry serves
// this name): ExoPlayer's ListenerSet event.
package j7;

public class n_2 {
  public interface a_2 {
    void invoke(Object listener);
  }
}
