// Stand-in for Kotlin's BaseContinuationImpl as the build renamed it: the continuation to resume
// when this one completes.
package xc

import vc.d_2

abstract class a_2(val completion: d_2<Any?>?) : d_2<Any?> {
    protected open fun releaseIntercepted() {}
}
