// Stand-in for the Firebase analytics connector's registered listener as the build renamed it: the
// event names it wants and the listener they go to.
package analytics;

import java.util.HashSet;
import java.util.Set;

public class AnalyticsOwner {
  public final Set<String> eventNames = new HashSet<>();
  public Object listener;
}
