// What the retired kotlin-android-extensions plugin made for layout dialog_name, written by hand.
package kotlinx.android.synthetic.main.dialog_name.view

import android.view.View
import com.tallelio.ioscontacts.contactsiphone.R

/**
 * These extend the dialog's root view, and each read searches that view's subtree by id, so they
 * work on an inflated dialog_name view whether or not it is shown.
 */
val View.save: View get() = findViewById(R.id.save)
val View.cancel: View get() = findViewById(R.id.cancel)
val View.editName: com.tallelio.ioscontacts.contactsiphone.common.widget.LsEditText get() = findViewById(R.id.editName)
