package settingsui

import dialogs.DialogView
import functions.ThreeArgFunction
import runtime.IntHolder
import runtime.LambdaBase

/**
 * Stores the second argument as an int in holder; the casts throw if other types arrive.
 */
class ModeSelectionFunction(private val holder: IntHolder) : LambdaBase(3), ThreeArgFunction<Any, Any, Any, Any> {
    override fun invoke(view: Any, value: Any, caption: Any): Any {
        view as DialogView
        val index = (value as Number).toInt()
        caption as CharSequence
        holder.value = index
        return Unit
    }
}
