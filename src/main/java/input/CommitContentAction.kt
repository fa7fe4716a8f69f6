/*
 * Grants read access to content a keyboard commits, and reports the content as handled.
 */
package input

import androidx.core.view.inputmethod.InputContentInfoCompat
import com.tallelio.ioscontacts.contactsiphone.common.widget.LsEditText

/**
 * Takes content a keyboard commits into the field: asks for read access to it. A refusal throws,
 * which runOrNull turns into null, so the content is declined.
 */
class CommitContentAction(
    private val inputContentInfo: InputContentInfoCompat,
    private val editText: LsEditText
) : () -> Boolean {
    /**
     * Returns true whenever requestPermission returns without throwing.
     */
    override fun invoke(): Boolean {
        inputContentInfo.requestPermission()
        return true
    }
}
