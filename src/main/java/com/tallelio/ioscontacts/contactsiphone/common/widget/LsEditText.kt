/*
 * Extends the AppCompat text field so each field is injected and styled during construction;
 * injection must run first in init, because styler is a lateinit field read on the next line. The
 * @JvmOverloads constructors give layout inflation its two-argument form, with the style
 * defaulting to the platform editTextStyle.
 */
package com.tallelio.ioscontacts.contactsiphone.common.widget

import ads.TaggedDispatcher
import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.inputmethod.InputConnectionCompat
import app.ui.font.TextViewStyler
import javax.inject.Inject
import widgets.LsEditTextInjector
import widgets.viewComponent

class LsEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    @Inject
    lateinit var styler: TextViewStyler

    init {
        (viewComponent(this) as LsEditTextInjector).injectLsEditText(this)
        styler.applyStyle(this, attrs)
        TextViewStyler.applyTextColor(this, attrs)
    }

    /** Content a keyboard commits (a picture, a GIF) goes to TaggedDispatcher's commit body. */
    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        // Null when the base view offers no connection; then there is nothing to wrap.
        val connection = super.onCreateInputConnection(outAttrs) ?: return null
        // The wrapper passes every other call on to the base connection.
        return InputConnectionCompat.createWrapper(connection, outAttrs, TaggedDispatcher(this, 0))
    }
}
