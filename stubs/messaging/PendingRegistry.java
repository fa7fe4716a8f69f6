// Stand-in for Firebase Messaging's RequestDeduplicator (renamed in the build; not served): the
// requests in flight by key.
package messaging;

import java.util.HashMap;
import java.util.Map;

public class PendingRegistry {
  public final Map<String, Object> pending = new HashMap<>();
}
