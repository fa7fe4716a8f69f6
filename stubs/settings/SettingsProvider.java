// Stand-in for Crashlytics' settings provider as the build renamed it.
package settings;

public interface SettingsProvider {}
