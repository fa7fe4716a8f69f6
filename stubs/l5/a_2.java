// Stand-in for an obfuscated bundled-library type as the build renamed it (no registry serves
// this name): datatransport's priority mapping.
package l5;

public class a_2 {
  public static x4.d_2 b(int value) {
    return new x4.d_2(value);
  }
}
