package com.tallelio.ioscontacts.contactsiphone.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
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
}
