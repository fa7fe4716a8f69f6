package app.ui.theme

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.util.Log
import android.util.TypedValue
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.tallelio.ioscontacts.contactsiphone.R

// Function to fetch themed color; an attribute that holds a literal colour has no resource id
fun Context.resolveColorAttr(@AttrRes attr: Int): Int =
    TypedValue().let { typedValue ->
        return@let if (!theme.resolveAttribute(attr, typedValue, true)) 0
        else if (typedValue.resourceId == 0) typedValue.data else getColorOrDefault(typedValue.resourceId)
    }

/**
 * Catches any Exception, logs it at debug level and returns null, so callers cannot tell a thrown
 * error from a block that returned null.
 */
fun <T> runOrNull(block: () -> T?): T? {
    return try {
        block()
    } catch (e: Exception) {

        Log.d("Main12345","Error: $e")
        null
    }
}

/**
 * Falls back to Color.BLACK when the lookup throws, for example on a resource id that does not
 * exist.
 */
fun Context.getColorOrDefault(@ColorRes colorRes: Int): Int =
    runOrNull {
        ContextCompat.getColor(this, colorRes)
    } ?: Color.BLACK

fun Context.isNightMode(): Boolean {
    // UI_MODE_NIGHT_UNDEFINED and any other masked value count as day mode.
    return when (resources.configuration.uiMode and
            Configuration.UI_MODE_NIGHT_MASK) {
        Configuration.UI_MODE_NIGHT_NO -> false
        Configuration.UI_MODE_NIGHT_YES -> true
        else -> false
    }
}

/** The app's theme for the stored night mode: 0 dark, 1 light, other values follow the system. */
fun Context.appTheme(nightMode: Int?): Int = when (nightMode) {
    0 -> R.style.AppTheme_Night
    1 -> R.style.AppTheme
    else -> if (isNightMode()) R.style.AppTheme_Night else R.style.AppTheme
}

fun Context.showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/**
 * The screen's size in pixels.
 */
fun screenSize(context: Context): Point {
    val metrics = context.resources.displayMetrics
    return Point(metrics.widthPixels, metrics.heightPixels)
}
