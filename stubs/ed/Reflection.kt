// Stand-in for Kotlin's Reflection as the build renamed it: a lambda rendered as text, as its
// parameter types (the standard library's own renders the lambda's generic interface instead).
package ed

import kotlin.jvm.internal.FunctionBase

object Reflection {
    val factory = ReflectionFactory()

    class ReflectionFactory {
        fun renderLambdaToString(lambda: FunctionBase<*>): String = "(" + (0 until lambda.arity).joinToString { "Any?" } + ") -> Any?"
    }
}
