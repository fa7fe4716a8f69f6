// Stand-in for Firebase Messaging's service starter (renamed in the build; not served). No service
// runs here: a submitted intent answers 403 at once.
package messaging;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ServiceHelper {
  public static final Object lock = new Object();

  public static Task<Integer> submit(Context context, Intent intent) {
    TaskCompletionSource<Integer> source = new TaskCompletionSource<>();
    source.trySetResult(403);
    return source.getTask();
  }
}
