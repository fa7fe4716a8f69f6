// Stand-in for Crashlytics' settings controller as the build renamed it: the limits in force (at
// most maxEvents events kept per session).
package settings;

public class SettingsController implements SettingsProvider {
  private final Settings settings;

  public SettingsController(int maxEvents) {
    settings = new Settings(maxEvents);
  }

  public Settings getSettings() { return settings; }

  public static class Settings {
    public final Limits limits;

    Settings(int maxEvents) {
      limits = new Limits(maxEvents);
    }
  }

  public static class Limits {
    public final int maxEvents;

    Limits(int maxEvents) {
      this.maxEvents = maxEvents;
    }
  }
}
