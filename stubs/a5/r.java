// Stand-in for an obfuscated bundled-library type as the build renamed it (no registry serves
// this name): datatransport's TransportContext and its builder.
package a5;

public abstract class r {
  public static a_2 a() {
    return new j_2.a_2();
  }

  public abstract static class a_2 {
    public abstract a_2 a(String backendName);
  }
}
