// Stand-in for an obfuscated bundled-library type as the build renamed it (no registry serves
// this name): Crashlytics' report JSON transform (b writes a report as JSON).
package h9;

public class a_2 {
  public static final a_2 b = new a_2();

  public String h(d9.a0_2 report) {
    // Gives "{}" whatever the report holds, where Crashlytics writes the report's fields as JSON.
    return "{}";
  }
}
