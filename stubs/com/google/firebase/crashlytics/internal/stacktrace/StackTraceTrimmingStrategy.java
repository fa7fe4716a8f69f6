// Stand-in for Crashlytics' StackTraceTrimmingStrategy (Crashlytics is served by no registry).
package com.google.firebase.crashlytics.internal.stacktrace;

public interface StackTraceTrimmingStrategy {
  StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] stacktrace);
}
