/*
 * Refilters the contact list after each edit of the search text, reloading every contact from
 * contactDao each time. Empty text restores the full list and shows the alphabet index. Other text
 * keeps only contacts whose lowercased sortKey contains the lowercased query, and it hides the
 * index.
 */
package app.main.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tallelio.ioscontacts.contactsiphone.R
import com.tallelio.ioscontacts.contactsiphone.feature.main.MainActivity

class SearchTextWatcher(private val activity: MainActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Called before text changes
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Called when text changes
    }

    override fun afterTextChanged(s: Editable?) {
        when {
            // Null or empty text skips filtering and ignores sortOrder, so the list always sorts
            // ascending.
            s == null || s.isEmpty() -> activity.contactAdapter.setItems(
                items = activity.contactDao.getAll().sortedWith(
                    comparator = SurnameAscendingComparator()
                )
            )

            else -> activity.contactAdapter.setItems(
                when (activity.prefs.sortOrder.get() as Int?) {
                    0 -> activity.contactDao.getAll().filter {
                        it.sortKey.lowercase().contains(
                            s.toString()
                                .lowercase()
                        )
                    }.sortedWith(
                        comparator = FirstNameAscendingComparator()
                    )

                    else -> activity.contactDao.getAll().filter {
                        it.sortKey.lowercase().contains(
                            s.toString()
                                .lowercase()
                        )
                    }.sortedWith(
                        comparator = SurnameDescendingComparator()
                    )
                }
            )
        }

        // The index shows only for the unfiltered list, using the same null-or-empty test as
        // above.
        activity.findViewById<RecyclerView>(R.id.alphabets)
            .visibility = if (s == null || s.isEmpty()) View.VISIBLE else View.GONE

    }

}
