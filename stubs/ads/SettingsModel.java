// Stand-in for the caller-ID SDK's remote settings model (not served by any registry).
package ads;

public class SettingsModel {}
