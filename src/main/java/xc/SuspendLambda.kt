/*
 * Base for suspend lambdas: one class serves both as the lambda object, exposing its arity through
 * FunctionBase, and as the continuation of one run, told apart by whether completion is set.
 */
package xc

import ed.Reflection
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase

abstract class SuspendLambda(
    public override val arity: Int,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion), FunctionBase<Any?> {
    /**
     * Leaves completion null, so toString treats the object as a lambda.
     */
    constructor(arity: Int) : this(arity, null)

    override fun toString(): String =
        if (completion == null)
            Reflection.factory.renderLambdaToString(this) // this is lambda
        else
            super.toString() // this is continuation
}
