/*
 * Requests the sf_pro font asynchronously, then stores it and runs and clears the queued
 * callbacks. Callers either read typeface or enqueue a callback while it is still null.
 */
package app.ui.font

import ads.AdHelper
import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.tallelio.ioscontacts.contactsiphone.R

class FontLoader(context: Context, adHelper: AdHelper) {
    var typeface: Typeface? = null
        private set
    val callbacks = mutableListOf<(Typeface) -> Unit>()

    init {
        ResourcesCompat.getFont(context, R.font.sf_pro, object : ResourcesCompat.FontCallback() {
            override fun onFontRetrieved(typeface: Typeface) {
                this@FontLoader.typeface = typeface
                // Notify callbacks when the font is loaded
                callbacks.forEach { it.invoke(typeface) }
                callbacks.clear()
            }

            // On failure typeface stays null and queued callbacks are never run.
            override fun onFontRetrievalFailed(reason: Int) {}
        }, null)
    }
}
