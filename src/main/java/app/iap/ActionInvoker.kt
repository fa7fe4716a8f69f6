/*
 * Each call to invoke runs the wrapped action directly.
 */
package app.iap

/**
 * Adapts a zero-arg lambda to a `() -> Unit` function value.
 */
class ActionInvoker(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
