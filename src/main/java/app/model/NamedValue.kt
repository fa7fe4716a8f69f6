/*
 * Declares a read-only name and a value that may be null.
 */
package app.model

interface NamedValue<out R> {

    val name: String
    val value: R?
}
