/*
 * Styles a text view from its XML attributes as it is built: it injects its own TextViewStyler,
 * then applies the style and the text colour from the same attrs.
 */
package com.tallelio.ioscontacts.contactsiphone.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.ui.font.TextViewStyler
import javax.inject.Inject
import widgets.LsTextViewInjector
import widgets.viewComponent

class LsTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    @Inject
    lateinit var styler: TextViewStyler

    init {
        (viewComponent(this) as LsTextViewInjector).injectLsTextView(this)
        styler.applyStyle(this, attrs)
        TextViewStyler.applyTextColor(this, attrs)
    }
}
