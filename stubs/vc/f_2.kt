// Stand-in for Kotlin's CoroutineContext as the build renamed it (the standard library's own is
// not under this name): elements looked up by their key.
package vc

interface f_2 {
    operator fun <E : Element> get(key: Key<E>): E?

    interface Key<E : Element>

    interface Element : f_2 {
        val key: Key<*>

        @Suppress("UNCHECKED_CAST")
        override fun <E : Element> get(key: Key<E>): E? = if (this.key == key) this as E else null
    }
}
