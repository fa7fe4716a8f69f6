// Stand-in for Kotlin's FunctionBase as the build renamed it: a function's number of parameters.
package ed

interface f_2<out R> {
    val arity: Int
}
