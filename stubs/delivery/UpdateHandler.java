// Stand-in for Google datatransport runtime (renamed in the build; not served): a completion callback that receives the failure, or null.
package delivery;

public interface UpdateHandler {
  void onFinished(Exception error);
}
