// What the retired kotlin-android-extensions plugin made for layout dialog_rating_feedback, written by hand.
package kotlinx.android.synthetic.main.dialog_rating_feedback.view

import android.view.View
import com.tallelio.ioscontacts.contactsiphone.R

/**
 * These resolve the same R.id values as dialog_rating's properties of the same names; only the
 * imported package picks which pair a file uses.
 */
val View.relativeYes: View get() = findViewById(R.id.relativeYes)
val View.relativeNo: View get() = findViewById(R.id.relativeNo)
