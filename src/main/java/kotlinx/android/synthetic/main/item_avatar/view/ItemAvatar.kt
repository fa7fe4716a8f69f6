// What the retired kotlin-android-extensions plugin made for layout item_avatar, written by hand.
package kotlinx.android.synthetic.main.item_avatar.view

import android.view.View
import android.widget.ImageView
import com.tallelio.ioscontacts.contactsiphone.R

/**
 * Each read searches the item view's subtree again, so binding code that reads these on every bind
 * repeats the lookup.
 */
val View.imageAvatar: ImageView get() = findViewById(R.id.imageAvatar)
val View.imageChecked: ImageView get() = findViewById(R.id.imageChecked)
