// Stand-in for Kotlin's EmptyCoroutineContext as the build renamed it.
package vc

object g : f_2 {
    override fun <E : f_2.Element> get(key: f_2.Key<E>): E? = null
}
