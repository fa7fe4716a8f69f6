// Stand-in for Kotlin's CompletedContinuation as the build renamed it: marks a released
// continuation; resuming it is an error.
package xc

import vc.d_2
import vc.f_2

object b_2 : d_2<Any?> {
    override val context: f_2
        get() = error("This continuation is already complete")

    override fun resumeWith(result: Result<Any?>) {
        error("This continuation is already complete")
    }

    override fun toString(): String = "This continuation is already complete"
}
