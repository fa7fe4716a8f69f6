// Stand-in for Crashlytics' StackTraceTrimmingStrategy as the build renamed it.
package j9;

public interface c_2 {
  StackTraceElement[] b(StackTraceElement[] elements);
}
