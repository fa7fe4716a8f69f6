// Stand-in for Crashlytics' native component as the build renamed it (no NDK crash reporting here).
package crashlytics;

public interface NativeComponent {}
