// Stand-in for an obfuscated bundled-library type as the build renamed it (no registry serves
// this name): Crashlytics' report JSON transform (its encoder a, and b reading a report part).
package e9;

import android.util.JsonReader;
import java.io.IOException;

public class a_2 {
  public static final o9.d_2 a = new o9.d_2();

  public static Object b(JsonReader reader) throws IOException {
    reader.skipValue();
    return null;
  }

  public interface a_3 {
    Object a(JsonReader reader) throws IOException;
  }
}
