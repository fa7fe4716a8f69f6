// DispatchQueue and LifecycleController are internal to lifecycle-runtime-ktx, which this copy uses.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * Runs [block] through a [PausingDispatcher] whose queue is controlled by a
 * [LifecycleController] for this [Lifecycle] and [minState]; the controller is
 * finished once the block completes or throws.
 */
suspend fun <T> Lifecycle.whenStateAtLeast(
    minState: Lifecycle.State,
    block: suspend CoroutineScope.() -> T
): T = withContext(Dispatchers.Main.immediate) {
    // The controller is given this Job, so a context without one is rejected before the dispatcher
    // or controller is created.
    val job = coroutineContext[Job]
            ?: throw IllegalStateException("when[State] methods should have a parent job")
    val dispatcher = StatePausingDispatcher()
    // Built after the dispatcher because it drives that dispatcher's queue as the lifecycle moves
    // relative to minState.
    val controller = LifecycleController(this@whenStateAtLeast, minState, dispatcher.dispatchQueue, job)
    try {
        // Runs the block on the pausing dispatcher and returns its value as the result of the
        // whole call.
        return@withContext withContext(dispatcher, block)
    } finally {
        // Sits in finally so the controller is finished on every exit: normal return, exception or
        // cancellation.
        controller.finish()
    }
}
