package app.main.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.tallelio.ioscontacts.contactsiphone.R
import com.tallelio.ioscontacts.contactsiphone.feature.main.MainActivity
import model.Contact

class ScrollToLetterAction(private val activity: MainActivity) : (View, Int) -> Unit {
    override fun invoke(view: View, position: Int) {
        when {
            // Taps are ignored until the activity is ready.
            activity.isReady.not() -> return
            else -> {
                // position indexes alphaAdapter.data, whose entries must be Strings or this
                // cast throws.
                val s = activity.alphaAdapter.data[position] as String
                // The first contact whose first letter equals the letter, ignoring case, is the
                // target. With no match the list stays put.
                when (val selectedPosition = activity.contactAdapter.data.indexOfFirst {
                    (it as Contact).firstLetter().equals(s, true)
                }.takeIf { it != -1 }) {
                    null -> return
                    else -> (activity.findViewById<RecyclerView>(R.id.contacts).layoutManager as? LinearLayoutManager)
                        ?.scrollToPositionWithOffset(selectedPosition, 0)
                }
            }
        }
    }
}
