/*
 * Gives a continuation the coroutine context it runs in, taken from its completion unless passed
 * in. It keeps the wrapper that the context's ContinuationInterceptor makes of it, so the same
 * wrapper is reused and later handed back for release.
 */
package xc

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

abstract class ContinuationImpl : BaseContinuationImpl {
    constructor(completion: Continuation<Any?>?) : super(completion) {
        _context = completion?.context
    }

    constructor(completion: Continuation<Any?>?, context: CoroutineContext?) : super(completion) {
        _context = context
    }

    /**
     * Throws if neither a context nor a completion with a context was supplied.
     */
    override val context: CoroutineContext
        get() = _context!!

    /**
     * Transient, so a deserialized continuation has no wrapper and resolves one again through
     * intercepted.
     */
    @Transient
    private var intercepted: Continuation<Any?>? = null

    /**
     * Resolved once through the context's ContinuationInterceptor, falling back to this, and then
     * cached.
     */
    public fun intercepted(): Continuation<Any?> =
        intercepted
            ?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this)
                .also { intercepted = it }

    override fun releaseIntercepted() {
        val intercepted = intercepted
        // Only a distinct intercepted instance is handed back to the interceptor. Afterwards the
        // cache is set to CompletedContinuation.
        if (intercepted != null && intercepted !== this) {
            // The !! holds: a distinct wrapper can only have come from an interceptor in this same
            // context, which never changes.
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        this.intercepted = CompletedContinuation
    }

    private val _context: CoroutineContext?
}
