package xc

import vc.d_2
import vc.f_2

abstract class g(
    completion: d_2<Any?>?
) : a_2(completion) {

    init {
        if (completion != null) {
            // Any completion must carry exactly vc.g, since context always returns vc.g.
            require(completion.context === vc.g) {
                "Coroutines with restricted suspension must have EmptyCoroutineContext"
            }
        }
    }

    final override val context: f_2
        get() = vc.g
}
