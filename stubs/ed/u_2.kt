// Stand-in for Kotlin's Reflection as the build renamed it: a lambda rendered as text.
package ed

object u_2 {
    val a = Renderer()

    class Renderer {
        fun a(lambda: f_2<*>): String = "(" + (0 until lambda.arity).joinToString { "Any?" } + ") -> Any?"
    }
}
