// Stand-in for an R8-merged lambda class as the build renamed it: a Runnable of a kind with a
// response for an activity. The bodies behind its kinds are not in the tree; the purchase screen
// has no view for the response, so running it changes nothing.
package tasks;

import android.app.Activity;

public class ActivityResponseRunnable implements Runnable {
  public final Object response;
  public final Activity activity;
  public final int kind;

  public ActivityResponseRunnable(Object response, Activity activity, int kind) {
    this.response = response;
    this.activity = activity;
    this.kind = kind;
  }

  @Override
  public void run() {}
}
