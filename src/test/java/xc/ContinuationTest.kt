/*
 * Exercises this package's continuation bases with hand-made continuations. Caller records what it
 * is resumed with, Interceptor wraps each continuation in a new Caller and records releases, and
 * Step resumes like a compiled suspend function. The tests check that intercepted() makes the
 * wrapper once and caches it, and that resuming hands the wrapper back and leaves
 * CompletedContinuation in its place. They also check that restricted continuations enforce the
 * empty context and that suspend lambdas print their shape.
 */
package xc

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class ContinuationTest {
    private class Caller(override val context: CoroutineContext) : Continuation<Any?> {
        var result: Result<Any?>? = null
        override fun resumeWith(result: Result<Any?>) { this.result = result }
    }

    // A dispatcher: wraps a continuation and takes the wrapper back.
    private class Interceptor : ContinuationInterceptor {
        val released = mutableListOf<Continuation<*>>()
        override val key: CoroutineContext.Key<*> get() = ContinuationInterceptor
        @Suppress("UNCHECKED_CAST")
        override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> = Caller(this) as Continuation<T>
        override fun releaseInterceptedContinuation(continuation: Continuation<*>) { released += continuation }
    }

    // What the compiler makes of a suspend function: on resuming it releases its interceptor, then resumes its caller.
    private class Step(completion: Continuation<Any?>) : ContinuationImpl(completion) {
        override fun resumeWith(result: Result<Any?>) {
            // Release comes first, so the interceptor has its wrapper back before the caller sees
            // the result.
            releaseIntercepted()
            completion!!.resumeWith(result)
        }
    }

    @Test
    fun resumingReleasesTheContinuationItsInterceptorMade() {
        val interceptor = Interceptor()
        val caller = Caller(interceptor)
        val step = Step(caller)
        val intercepted = step.intercepted()
        assertNotSame(step, intercepted)
        // A second call returns the cached wrapper rather than asking the interceptor again.
        assertSame(intercepted, step.intercepted())
        step.resumeWith(Result.success(7))
        assertEquals(listOf(intercepted), interceptor.released)
        assertEquals(7, caller.result!!.getOrNull())
        assertSame(CompletedContinuation, step.intercepted())

        // with no interceptor in the context the continuation stands for itself and nothing is released
        val plain = Step(Caller(EmptyCoroutineContext))
        assertSame(plain, plain.intercepted())
        plain.resumeWith(Result.success(1))
        // Even without an interceptor, resuming leaves the completed marker.
        assertSame(CompletedContinuation, plain.intercepted())
    }

    @Test
    fun restrictedContinuationTakesOnlyTheEmptyContextAndALambdaPrintsItsShape() {
        abstract class Restricted(completion: Continuation<Any?>) : RestrictedContinuationImpl(completion) {
            override fun resumeWith(result: Result<Any?>) {}
        }
        assertSame(EmptyCoroutineContext, object : Restricted(Caller(EmptyCoroutineContext)) {}.context)
        // Any context other than the empty one is rejected when the object is built.
        assertThrows(IllegalArgumentException::class.java) { object : Restricted(Caller(Interceptor())) {} }

        abstract class Lambda(completion: Continuation<Any?>?) : SuspendLambda(2, completion) {
            override fun resumeWith(result: Result<Any?>) {}
        }
        assertEquals("(Any?, Any?) -> Any?", object : Lambda(null) {}.toString())
        // With a completion, the lambda prints its class name, which for this local object starts
        // with the test class's name.
        assertTrue(object : Lambda(Caller(EmptyCoroutineContext)) {}.toString().startsWith("xc.ContinuationTest"))
    }
}
