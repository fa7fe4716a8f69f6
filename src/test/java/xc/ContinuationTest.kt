package xc

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import vc.d_2
import vc.e_2
import vc.f_2

class ContinuationTest {
    private class Caller(override val context: f_2) : d_2<Any?> {
        var result: Result<Any?>? = null
        override fun resumeWith(result: Result<Any?>) { this.result = result }
    }

    // A dispatcher: wraps a continuation and takes the wrapper back.
    private class Interceptor : e_2 {
        val released = mutableListOf<d_2<*>>()
        override val key: f_2.Key<*> get() = e_2
        override fun s(continuation: d_2<Any?>): d_2<Any?> = Caller(this)
        override fun w(continuation: d_2<*>) { released += continuation }
    }

    // What the compiler makes of a suspend function: on resuming it releases its interceptor, then resumes its caller.
    private class Step(completion: d_2<Any?>) : c_2(completion) {
        override fun resumeWith(result: Result<Any?>) {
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
        assertSame(intercepted, step.intercepted())
        step.resumeWith(Result.success(7))
        assertEquals(listOf(intercepted), interceptor.released)
        assertEquals(7, caller.result!!.getOrNull())
        assertSame(b_2, step.intercepted())

        // with no interceptor in the context the continuation stands for itself and nothing is released
        val plain = Step(Caller(vc.g))
        assertSame(plain, plain.intercepted())
        plain.resumeWith(Result.success(1))
        assertSame(b_2, plain.intercepted())
    }

    @Test
    fun restrictedContinuationTakesOnlyTheEmptyContextAndALambdaPrintsItsShape() {
        abstract class Restricted(completion: d_2<Any?>) : g(completion) {
            override fun resumeWith(result: Result<Any?>) {}
        }
        assertSame(vc.g, object : Restricted(Caller(vc.g)) {}.context)
        assertThrows(IllegalArgumentException::class.java) { object : Restricted(Caller(Interceptor())) {} }

        abstract class Lambda(completion: d_2<Any?>?) : h_2(2, completion) {
            override fun resumeWith(result: Result<Any?>) {}
        }
        assertEquals("(Any?, Any?) -> Any?", object : Lambda(null) {}.toString())
        assertTrue(object : Lambda(Caller(vc.g)) {}.toString().startsWith("xc.ContinuationTest"))
    }
}
