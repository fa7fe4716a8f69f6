// What the retired kotlin-android-extensions plugin made for layout dialog_rating, written by hand.
package kotlinx.android.synthetic.main.dialog_rating.view

import android.view.View
import android.widget.RatingBar
import com.tallelio.ioscontacts.contactsiphone.R

/**
 * relativeYes and relativeNo are typed as plain View, so they expose only View members such as
 * click listeners, while star gives RatingBar's rating.
 */
val View.star: RatingBar get() = findViewById(R.id.star)
val View.relativeYes: View get() = findViewById(R.id.relativeYes)
val View.relativeNo: View get() = findViewById(R.id.relativeNo)
