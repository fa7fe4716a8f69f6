// Stand-in for Firebase Messaging's TopicsSubscriber (renamed in the build; not served): its pending
// operations (holder) and whether a sync is running (done).
package messaging;

import java.util.ArrayDeque;

public class SubscriptionTask {
  public static class Holder {
    public final ArrayDeque<String> operations = new ArrayDeque<>();

    public String next() { return operations.peek(); }
  }

  public final Holder holder = new Holder();
  public boolean done;

  public synchronized void setDone(long delaySeconds) { done = true; }
}
