// Stand-in for an obfuscated bundled-library type as the build renamed it (no registry serves
// this name): RxJava's Function.
package zb;

public interface d_2 {
  Object apply(Object value) throws Exception;
}
