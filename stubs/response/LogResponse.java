// Stand-in for datatransport's LogResponse as the build renamed it: how long to wait before the
// next upload.
package response;

public class LogResponse {
  public final long nextRequestWaitMillis;

  public LogResponse(long nextRequestWaitMillis) {
    this.nextRequestWaitMillis = nextRequestWaitMillis;
  }
}
