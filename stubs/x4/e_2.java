// Stand-in for an obfuscated bundled-library type as the build renamed it (no registry serves
// this name): datatransport's transformer.
package x4;

public interface e_2 {
  Object apply(Object value);
}
