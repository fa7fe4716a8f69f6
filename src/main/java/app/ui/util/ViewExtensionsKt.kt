/*
 * Runs the listener for one click, then blocks clicks on every view that shares DebounceGate until
 * the posted reset runs.
 */
package app.ui.util

import android.view.View

fun <T : View> T.setOnClickDebounced(listener: (T) -> Unit): T {
    setOnClickListener { view ->
        if (DebounceGate.clickAllowed) {
            DebounceGate.clickAllowed = false
            view.post(DebounceGate.resetClickTask)
            listener(view as T)
        }
    }
    return this
}
