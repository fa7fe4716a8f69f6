// Stand-in for Google Play services Tasks (com.google.android.gms:play-services-tasks, not in this build): a task that a TaskCompletionSource completes once, with a result or an error.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public class Task<TResult> {
  boolean complete;
  TResult result;
  Exception exception;

  public boolean isComplete() { return complete; }

  public boolean isSuccessful() { return complete && exception == null; }

  public TResult getResult() {
    if (exception != null) throw new RuntimeException(exception);
    return result;
  }

  public Exception getException() { return exception; }

  /** Runs the continuation on the executor; this stand-in expects an already completed task. */
  public <R> Task<R> continueWith(Executor executor, Continuation<TResult, R> continuation) {
    TaskCompletionSource<R> next = new TaskCompletionSource<>();
    executor.execute(() -> {
      try {
        next.trySetResult(continuation.then(this));
      } catch (Exception e) {
        next.trySetException(e);
      }
    });
    return next.getTask();
  }
}
