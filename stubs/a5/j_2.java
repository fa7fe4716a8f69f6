// Stand-in for an obfuscated bundled-library type as the build renamed it (no registry serves
// this name): datatransport's AutoValue TransportContext and its builder (backend a, priority c, extras b).
package a5;

public class j_2 extends r {
  public final String backendName;
  public final x4.d_2 priority;
  public final byte[] extras;

  j_2(String backendName, x4.d_2 priority, byte[] extras) {
    this.backendName = backendName;
    this.priority = priority;
    this.extras = extras;
  }

  public static class a_2 extends r.a_2 {
    public String a;
    public x4.d_2 c;
    public byte[] b;

    @Override
    public r.a_2 a(String backendName) {
      a = backendName;
      return this;
    }

    /**
     * No check for unset fields here; the library's builder throws when a required one is missing.
     */
    public r b() {
      return new j_2(a, c, b);
    }
  }
}
