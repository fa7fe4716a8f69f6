package app.ui.font

import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import app.ui.theme.getColorOrDefault
import com.tallelio.ioscontacts.contactsiphone.R
import com.tallelio.ioscontacts.contactsiphone.common.widget.LsEditText
import com.tallelio.ioscontacts.contactsiphone.common.widget.LsTextView

// Applies the loaded typeface and cursor styling to TextView and EditText
class TextViewStyler(textStyleFactory: TextStyleFactory, private val fontLoader: FontLoader) {

    // Function to apply typeface to TextView and EditText
    fun applyStyle(textView: TextView, attrs: AttributeSet?) {
        // Keeps the view's current bold or italic style, using NORMAL when it has no typeface yet.
        val applyTypeface = { typeface: Typeface ->
            textView.setTypeface(typeface, textView.typeface?.style ?: Typeface.NORMAL)
        }

        // The queued lambda keeps a reference to textView until the font arrives.
        if (fontLoader.typeface != null) {
            // If the typeface is already loaded, apply it immediately
            applyTypeface(fontLoader.typeface!!)
        } else {
            // If the typeface is not loaded yet, add the callback to apply it once available
            fontLoader.callbacks.add(applyTypeface)
        }

        // Views other than LsTextView and LsEditText return here, so they get the typeface but no
        // cursor styling.
        when (textView) {
            is LsTextView -> {
                textView.context.obtainStyledAttributes(attrs, R.styleable.LsTextView).recycle()
            }
            is LsEditText -> {
                textView.context.obtainStyledAttributes(attrs, R.styleable.LsEditText).recycle()
            }
            else -> return
        }

        // Handle cursor color for AppCompatEditText
        if (textView is AppCompatEditText) {
            // If R.color.black cannot be resolved, getColorOrDefault still yields Color.BLACK.
            val cursorDrawable = ContextCompat.getDrawable(textView.context, R.drawable.cursor)
            cursorDrawable?.setTint(textView.context.getColorOrDefault(R.color.black)) // Set cursor color
            // setTextCursorDrawable exists only from API 29, so older versions keep the default
            // cursor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                textView.setTextCursorDrawable(cursorDrawable) // Apply custom cursor drawable
            }
        }
    }

    // Companion object responsible for applying color styles
    companion object ColorStyler {

        // Function to apply color to TextView and EditText based on custom attributes
        fun applyTextColor(textView: TextView, attrs: AttributeSet?) {
            // Only LsTextView and LsEditText are recoloured; any other view returns with its
            // colour unchanged.
            val colorAttr = when (textView) {
                is LsTextView -> {
                    val typedArray = textView.context.obtainStyledAttributes(attrs, R.styleable.LsTextView)
                    // Reads the first attribute of the styleable, defaulting to -1 when it is not
                    // set in the layout.
                    val color = typedArray.getInt(0, -1)
                    typedArray.recycle()
                    color
                }
                is LsEditText -> {
                    val typedArray = textView.context.obtainStyledAttributes(attrs, R.styleable.LsEditText)
                    val color = typedArray.getInt(0, -1)
                    typedArray.recycle()
                    color
                }
                else -> return
            }

            // Codes 0 to 3 pick a colour resource; -1 and any other value keep the current text
            // colour.
            val color = when (colorAttr) {
                0 -> textView.context.getColorOrDefault(R.color.default_theme)
                1 -> textView.context.getColorOrDefault(R.color.textPrimaryDark)
                2 -> textView.context.getColorOrDefault(R.color.textSecondaryDark)
                3 -> textView.context.getColorOrDefault(R.color.textTertiaryDark)
                else -> textView.currentTextColor
            }

            textView.setTextColor(color)
        }
    }
}
