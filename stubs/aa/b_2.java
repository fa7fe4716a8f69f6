// Stand-in for an obfuscated bundled-library type as the build renamed it (no registry serves
// this name): a Firebase payload.
package aa;

public class b_2 {}
