// Stand-in for a datatransport critical section as the build renamed it: work run under the
// store's lock.
package sync;

public class ReportRequest {
  public interface Section {
    Object execute();
  }
}
