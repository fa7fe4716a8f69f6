// DispatchQueue is internal to lifecycle-runtime-ktx, which this copy uses; its enqueue, private there,
// is reached through stubs/androidx/lifecycle/DispatchQueueEnqueue.kt.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package androidx.lifecycle

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Runs coroutine blocks on the main thread, but through dispatchQueue, whose state decides whether
 * a block runs now or waits.
 */
class StatePausingDispatcher : CoroutineDispatcher(){

    @JvmField
    val dispatchQueue = DispatchQueue()
    /**
     * Blocks always end up in dispatchQueue. They are enqueued directly only when already on main
     * and canRun() is false; otherwise a main-thread post enqueues them.
     */
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        // Main.immediate needs no dispatch when the caller is already on the main thread, which is
        // what selects the direct branch below.
        val dispatcher = Dispatchers.Main.immediate
        when {
            !dispatcher.isDispatchNeeded(context) && !dispatchQueue.canRun() -> dispatchQueue.enqueue(block)
            else -> dispatcher.dispatch(context, Runnable { dispatchQueue.enqueue(block) })
        }
    }

    override fun isDispatchNeeded(context: CoroutineContext): Boolean {
        // Reporting a dispatch as needed while canRun is false keeps a main-thread caller from
        // running the block inline.
        return Dispatchers.Main.immediate.isDispatchNeeded(context) || !dispatchQueue.canRun()
    }
}
