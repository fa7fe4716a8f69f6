/*
 * Declares the call that fills a ThemedActivity's injected fields, prefs among them.
 */
package base;

public interface ThemedActivityInjector {
    void injectCustomActivity(ThemedActivity activity);
}
