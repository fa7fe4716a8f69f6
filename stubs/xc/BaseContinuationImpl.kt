// Stand-in for Kotlin's BaseContinuationImpl, which the standard library keeps internal (and whose
// resumeWith is final there): the continuation to resume when this one completes.
package xc

import kotlin.coroutines.Continuation

abstract class BaseContinuationImpl(val completion: Continuation<Any?>?) : Continuation<Any?> {
    protected open fun releaseIntercepted() {}
}
