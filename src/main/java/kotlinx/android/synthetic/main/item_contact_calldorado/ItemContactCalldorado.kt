// What the retired kotlin-android-extensions plugin made for layout item_contact_calldorado, written by hand.
package kotlinx.android.synthetic.main.item_contact_calldorado

import android.view.View
import adapter.ViewHolder
import com.tallelio.ioscontacts.contactsiphone.R
import com.tallelio.ioscontacts.contactsiphone.common.widget.LsTextView

/**
 * These read through the holder's containerView, so each lookup stays inside the one row that
 * holder owns; root is found by its id within that row, not taken to be containerView itself.
 */
val ViewHolder.root: View get() = containerView.findViewById(R.id.root)
val ViewHolder.textLetter: LsTextView get() = containerView.findViewById(R.id.textLetter)
val ViewHolder.driverLetter: View get() = containerView.findViewById(R.id.driverLetter)
val ViewHolder.textDisplay: LsTextView get() = containerView.findViewById(R.id.textDisplay)
