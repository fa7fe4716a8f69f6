/*
 * Lets a reader reach the NamedBase whose value it exposes; covariant in V.
 */
package app.model

/**
 * What a NamedLink.Provider reads through: the named value it belongs to.
 */
interface Accessor<out V> {
    val property: NamedBase<V>
}
