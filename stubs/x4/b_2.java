// Stand-in for an obfuscated bundled-library type as the build renamed it (no registry serves
// this name): datatransport's Encoding.
package x4;

public class b_2 {
  public final String name;

  public b_2(String name) {
    this.name = name;
  }
}
