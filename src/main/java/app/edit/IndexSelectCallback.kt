/*
 * List-dialog selection callback that stores only the chosen index in a shared IntRef, for the
 * code holding that ref to read.
 */
package app.edit

import com.afollestad.materialdialogs.MaterialDialog

import kotlin.jvm.internal.Ref

class IndexSelectCallback(private val indexHolder: Ref.IntRef) : (MaterialDialog, Int, CharSequence) -> Unit {

    override fun invoke(dialog: MaterialDialog, index: Int, text: CharSequence) {
        indexHolder.element = index
    }

}
