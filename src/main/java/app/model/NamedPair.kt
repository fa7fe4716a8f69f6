/*
 * Combines NamedLink and NamedBase with invariant type parameters T and V.
 */
package app.model

interface NamedPair<T, V> : NamedLink<T, V>, NamedBase<V>
