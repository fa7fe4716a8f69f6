// Stand-in for datatransport's LogResponse.fromJson as the build renamed it: reads
// "nextRequestWaitMillis" from the JSON answer (0 when absent).
package response;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {
  public static Object parse(Reader reader) throws IOException {
    StringBuilder text = new StringBuilder();
    BufferedReader lines = new BufferedReader(reader);
    for (String line = lines.readLine(); line != null; line = lines.readLine()) text.append(line);
    try {
      return new LogResponse(new JSONObject(text.toString()).optLong("nextRequestWaitMillis", 0L));
    } catch (JSONException e) {
      throw new IOException(e);
    }
  }
}
