// Stand-in for lifecycle-runtime-ktx's DispatchQueue.enqueue, which StatePausingDispatcher.kt calls and the served
// DispatchQueue keeps private: the served method itself, reached by reflection (it queues the block
// and drains the queue).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.lifecycle

internal fun DispatchQueue.enqueue(runnable: Runnable) {
    DispatchQueue::class.java.getDeclaredMethod("enqueue", Runnable::class.java)
        .apply { isAccessible = true }
        .invoke(this, runnable)
}
