/*
 * Declares a class that takes a Context and has no members.
 */
package app.ui.font

import android.content.Context

class TextStyleFactory(context: Context)
