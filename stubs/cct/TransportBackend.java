// Stand-in for datatransport's CCT backend as the build renamed it: the read time-out, the payload
// encoder, and the request and response of one upload.
package cct;

import encoding.WriterEncoder;
import java.net.URL;

public class TransportBackend {
  public final int readTimeout;
  public final WriterEncoder dataEncoder;

  public TransportBackend(int readTimeout, WriterEncoder dataEncoder) {
    this.readTimeout = readTimeout;
    this.dataEncoder = dataEncoder;
  }

  public static final class HttpRequest {
    public final URL url;
    public final Object payload;
    public final String apiKey;

    public HttpRequest(URL url, Object payload, String apiKey) {
      this.url = url;
      this.payload = payload;
      this.apiKey = apiKey;
    }
  }

  public static final class HttpResponse {
    public final int code;
    public final URL redirectUrl;
    public final long nextRequestMillis;

    public HttpResponse(int code, URL redirectUrl, long nextRequestMillis) {
      this.code = code;
      this.redirectUrl = redirectUrl;
      this.nextRequestMillis = nextRequestMillis;
    }
  }
}
