// Stand-in for an obfuscated bundled-library type as the build renamed it (no registry serves
// this name): Firebase encoders' stream encoder.
package p9;

import java.io.IOException;
import java.io.OutputStream;

public interface h_2 {
  void a(Object value, OutputStream out) throws IOException;
}
