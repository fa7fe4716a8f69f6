// Stand-in for an obfuscated bundled-library type as the build renamed it (no registry serves
// this name): Crashlytics' binary image model and its builder (base address a, size b, name c, uuid d).
package d9;

public class n_2 {
  public final long baseAddress;
  public final long size;
  public final String name;
  public final String uuid;

  n_2(long baseAddress, long size, String name, String uuid) {
    this.baseAddress = baseAddress;
    this.size = size;
    this.name = name;
    this.uuid = uuid;
  }

  public static class a_2 {
    public long a;
    public long b;
    public String c;
    public String d;

    public n_2 a() {
      return new n_2(a, b, c, d);
    }
  }
}
