// Stand-in for Firebase encoders' DataEncoder as the build renamed it: writes an object as JSON to a
// writer and flushes it.
package encoding;

import java.io.IOException;
import java.io.Writer;

public interface WriterEncoder {
  void encode(Object value, Writer writer) throws IOException;
}
