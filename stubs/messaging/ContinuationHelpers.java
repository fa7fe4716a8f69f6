// Stand-in for Firebase Messaging's direct executor (renamed in the build; not served).
package messaging;

import java.util.concurrent.Executor;

public final class ContinuationHelpers {
  public static final Executor executor = Runnable::run;
}
