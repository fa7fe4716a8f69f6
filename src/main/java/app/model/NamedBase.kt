/*
 * Declares a NamedValue subtype that adds no members of its own.
 */
package app.model

interface NamedBase<out V> : NamedValue<V>
