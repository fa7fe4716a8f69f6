/*
 * Base for continuations of restricted suspension. The context is always EmptyCoroutineContext, so
 * no interceptor applies, and construction throws IllegalArgumentException for a completion with
 * any other context.
 */
package xc

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class RestrictedContinuationImpl(
    completion: Continuation<Any?>?
) : BaseContinuationImpl(completion) {

    init {
        // A null completion passes unchecked.
        if (completion != null) {
            // Any completion must carry exactly EmptyCoroutineContext, since context always returns it.
            require(completion.context === EmptyCoroutineContext) {
                "Coroutines with restricted suspension must have EmptyCoroutineContext"
            }
        }
    }

    final override val context: CoroutineContext
        get() = EmptyCoroutineContext
}
