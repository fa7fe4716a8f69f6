// Stand-in for an obfuscated bundled-library type as the build renamed it (no registry serves
// this name): Firebase encoders' JSON data encoder.
package o9;

public class d_2 {}
