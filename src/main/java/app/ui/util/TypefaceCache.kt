/*
 * Keeps one Typeface per family name, creating it on the first request and reusing it afterwards.
 */
package app.ui.util

import android.graphics.Typeface

object TypefaceCache {
    @JvmField
    val cache = HashMap<String, Typeface>()

    @JvmStatic
    fun loadTypeface(name: String): Typeface {
        var tf = cache[name]
        // Only successful creations are cached, so a name that throws is retried on every call,
        // and the fallback check is case-sensitive.
        if (tf == null) {
            tf = try {
                Typeface.create(name, Typeface.NORMAL).also {
                    cache[name] = it
                }
            } catch (e: Exception) {
                // Fall back to a built-in default, bold for medium/bold family names
                if (name.contains("medium") || name.contains("bold")
                ) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            }
        }
        return tf
    }
}
