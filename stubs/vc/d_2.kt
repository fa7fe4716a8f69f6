// Stand-in for Kotlin's Continuation as the build renamed it.
package vc

interface d_2<in T> {
    val context: f_2

    fun resumeWith(result: Result<T>)
}
