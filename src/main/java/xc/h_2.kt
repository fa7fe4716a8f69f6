package xc

import ed.f_2
import ed.u_2
import vc.d_2

abstract class h_2(
    public override val arity: Int,
    completion: d_2<Any?>?
) : c_2(completion), f_2<Any?> {
    /**
     * Leaves completion null, so toString treats the object as a lambda.
     */
    constructor(arity: Int) : this(arity, null)

    override fun toString(): String =
        if (completion == null)
            u_2.a.a(this) // this is lambda
        else
            super.toString() // this is continuation
}
