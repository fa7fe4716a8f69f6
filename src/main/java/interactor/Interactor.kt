/*
 * Subclasses put their work in run. Callers go through execute instead, and Java callers through
 * InteractorCalls.
 */
package interactor

import android.util.Log
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

/** A use case: [execute] runs it on the io scheduler and returns at once. */
abstract class Interactor<in P> {
    protected abstract fun run(params: P)

    fun execute(params: P) {
        // A failure is logged with the subclass name and is not rethrown, so the caller never sees
        // it.
        Completable.fromAction { run(params) }
            .subscribeOn(Schedulers.io())
            .subscribe({}, { Log.e("Interactor", "${javaClass.simpleName} failed", it) })
    }
}

/** The Java callers' form of `execute(params)`. */
object InteractorCalls {
    @JvmStatic
    fun execute(interactor: Interactor<Any>, params: Any, callback: Any?, mask: Int, marker: Any?) = interactor.execute(params)
}
