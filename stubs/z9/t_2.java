// Stand-in for an obfuscated bundled-library type as the build renamed it (no registry serves
// this name): a Firebase payload encoder holder (a writes the payload's text).
package z9;

public class t_2 {
  public static final p9.h_2 a = (value, out) -> out.write(String.valueOf(value).getBytes("UTF-8"));
}
