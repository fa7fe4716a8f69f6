/*
 * A plain mutable flag shared by reference; it starts false.
 */
package app.lifecycle;

/**
 * Whether the app is in the foreground; ForegroundObserver keeps it in step with the lifecycle.
 */
public class AppForeground {
    public boolean isForeground;
}
