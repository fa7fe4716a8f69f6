/*
 * Declares a named value that also maps T to V, with an optional provider.
 */
package app.model

interface NamedLink<in T, out V> : NamedBase<V>, (T) -> V {

    val provider: Provider<T, V>?

    interface Provider<in T, out V> : Accessor<V>, (T) -> V
}
