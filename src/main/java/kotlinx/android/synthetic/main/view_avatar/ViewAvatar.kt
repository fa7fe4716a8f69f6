// What the retired kotlin-android-extensions plugin made for layout view_avatar, written by hand.
package kotlinx.android.synthetic.main.view_avatar

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.tallelio.ioscontacts.contactsiphone.R

/**
 * requireView throws IllegalStateException when the fragment has no view, so read this only
 * between onCreateView returning and onDestroyView.
 */
val Fragment.recyclerAvatar: RecyclerView get() = requireView().findViewById(R.id.recyclerAvatar)
