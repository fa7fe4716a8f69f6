// Stand-in for a bundled library's update fan-out (renamed in the build; not served).
package updates;

public final class Updater {
  public interface Listener {
    void onUpdate(UpdateInfo info);
  }
}
