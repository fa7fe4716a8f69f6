// Stand-in for Kotlin's ContinuationInterceptor as the build renamed it: its own context key,
// intercepting a continuation (s) and releasing it again (w).
package vc

interface e_2 : f_2.Element {
    companion object Key : f_2.Key<e_2>

    fun s(continuation: d_2<Any?>): d_2<Any?>

    fun w(continuation: d_2<*>)
}
