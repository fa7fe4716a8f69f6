package app.ui.util

// Shared gate that lets one click through and re-opens on the next posted frame.
object DebounceGate {
    /**
     * Volatile so a write of the flag on one thread is seen by readers on another.
     */
    @Volatile
    var clickAllowed = true

    /**
     * One shared Runnable, so every debounced view closes and reopens the same gate.
     */
    val resetClickTask = Runnable { clickAllowed = true }
}
