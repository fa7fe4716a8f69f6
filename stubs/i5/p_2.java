// Stand-in for an obfuscated bundled-library type as the build renamed it (no registry serves
// this name): datatransport's SQLite event store (its encoding f, and a consumer).
package i5;

public class p_2 {
  public static final x4.b_2 f = new x4.b_2("proto");

  public interface a_2 {
    void accept(Object value);
  }
}
