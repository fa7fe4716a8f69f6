// Stand-in for Google datatransport runtime (renamed in the build; not served): SynchronizationGuard and its critical section.
package synchronization;

public final class ReportRequest {
  public interface Callback {
    Object execute();
  }
}
