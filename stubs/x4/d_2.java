// Stand-in for an obfuscated bundled-library type as the build renamed it (no registry serves
// this name): datatransport's Priority.
package x4;

public class d_2 {
  public final int value;

  public d_2(int value) {
    this.value = value;
  }
}
