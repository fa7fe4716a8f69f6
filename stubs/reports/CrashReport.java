// Stand-in for Crashlytics' report model as the build renamed it: a session's event.
package reports;

public class CrashReport {
  public static class Session {
    public static class Event {
      public final String type;

      public Event(String type) {
        this.type = type;
      }

      @Override
      public String toString() {
        return "{\"type\":\"" + type + "\"}";
      }
    }
  }
}
