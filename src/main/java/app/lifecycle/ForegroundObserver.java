/*
 * Sets a flag on the owner to true when the lifecycle starts and to false when it stops, so it
 * reports whether the app is visible.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

// Keeps the foreground flag in step with the lifecycle's start and stop events.
public final class ForegroundObserver implements LifecycleEventObserver {
    /**
     * Owner whose flag this observer writes; it must be non-null, because each event checks it
     * before writing.
     */
    public final AppForeground owner;

    public ForegroundObserver(AppForeground owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner0,
                                     Lifecycle.Event event) {
        AppForeground appForeground = owner;
        Intrinsics.checkNotNullParameter(appForeground, "this$0");
        if (event == Lifecycle.Event.ON_START) {
            appForeground.isForeground = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            appForeground.isForeground = false;
        }
    }
}
