/*
 * Each invoke call runs the wrapped action and returns its result.
 */
package app.iap

/** Like [ActionInvoker]: adapts a zero-arg lambda to a `() -> Unit` function value. */
class ActionInvokerOnce(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
