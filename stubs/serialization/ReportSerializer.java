// Stand-in for Crashlytics' report JSON transform as the build renamed it: an event is written as
// its JSON text.
package serialization;

import encoding.WriterEncoder;

public class ReportSerializer {
  public static final WriterEncoder ENCODER = (value, writer) -> {
    writer.write(String.valueOf(value));
    writer.flush();
  };
}
