/*
 * Three-argument callback that stores a selected index in a shared IntRef, where any code holding
 * the same reference can read it.
 */
package settingsui

import com.afollestad.materialdialogs.MaterialDialog
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class ModeSelectionFunction(private val holder: Ref.IntRef) : Lambda<Unit>(3), Function3<Any, Any, Any, Unit> {
    override fun invoke(view: Any, value: Any, caption: Any) {
        // These casts throw ClassCastException on unexpected argument types. Apart from the casts,
        // the dialog and the caption are unused, and only the index is kept.
        view as MaterialDialog
        val index = (value as Number).toInt()
        caption as CharSequence
        holder.element = index
    }
}
