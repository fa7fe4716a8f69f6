// Stand-in for an obfuscated bundled-library type as the build renamed it (no registry serves
// this name): Firebase platforminfo's version extractor.
package ba;

public class f_2 {
  public interface a_2 {
    String b(Object context);
  }
}
