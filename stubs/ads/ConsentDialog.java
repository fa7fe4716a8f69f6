// Stand-in for the caller-ID SDK's consent dialog (not served by any registry): its accept listener.
package ads;

public class ConsentDialog {
  public interface Listener {
    void onAccepted();
  }
}
