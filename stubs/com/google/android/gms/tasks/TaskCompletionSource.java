// Stand-in for Google Play services Tasks (com.google.android.gms:play-services-tasks, not in this build): completes its task once; later attempts are refused.
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {
  private final Task<TResult> task = new Task<>();

  public Task<TResult> getTask() { return task; }

  public boolean trySetResult(TResult result) {
    synchronized (task) {
      if (task.complete) return false;
      task.result = result;
      task.complete = true;
      return true;
    }
  }

  public boolean trySetException(Exception e) {
    synchronized (task) {
      if (task.complete) return false;
      task.exception = e;
      task.complete = true;
      return true;
    }
  }
}
