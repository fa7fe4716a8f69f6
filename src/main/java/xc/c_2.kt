package xc

import vc.d_2
import vc.e_2
import vc.f_2

abstract class c_2 : a_2 {
    constructor(completion: d_2<Any?>?) : super(completion) {
        _context = completion?.context
    }

    constructor(completion: d_2<Any?>?, context: f_2?) : super(completion) {
        _context = context
    }

    /**
     * Throws if neither a context nor a completion with a context was supplied.
     */
    override val context: f_2
        get() = _context!!

    @Transient
    private var intercepted: d_2<Any?>? = null

    /**
     * Resolved once through the context's e_2 element, falling back to this, and then cached.
     */
    public fun intercepted(): d_2<Any?> =
        intercepted
            ?: (context[e_2]?.s(this) ?: this)
                .also { intercepted = it }

    override fun releaseIntercepted() {
        val intercepted = intercepted
        // Only a distinct intercepted instance is handed back to e_2. Afterwards the cache is set
        // to b_2.
        if (intercepted != null && intercepted !== this) {
            context[e_2]!!.w(intercepted)
        }
        this.intercepted = b_2
    }

    private val _context: f_2?
}
