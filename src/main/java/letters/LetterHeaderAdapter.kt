/*
 * Binds contacts into item_contact rows, shows an uppercase letter header and divider only on the
 * first row of each letter group, and publishes tapped contacts. Items come from AlphabetAdapter's
 * itemAt and are cast to Contact, so any other item type throws. Grouping assumes the list is
 * already ordered by first letter.
 */
package letters

import adapter.AlphabetAdapter
import adapter.ViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tallelio.ioscontacts.contactsiphone.R
import com.tallelio.ioscontacts.contactsiphone.common.widget.LsTextView
import io.reactivex.subjects.PublishSubject
import java.util.Locale
import model.Contact

class LetterHeaderAdapter : AlphabetAdapter() {
    /**
     * Each tap on a contact row sends that contact here.
     */
    val contactClicks: PublishSubject<Any> = PublishSubject.create()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_contact, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = itemAt(position) as Contact

        val letter: String = item.firstLetter().uppercase(Locale.getDefault())

        // The letter header is shown only where the letter changes from the previous item
        val isFirst: Boolean = position == 0 || run {

            val prevItem: Any = itemAt(position - 1)

            val prevLetter: String = (prevItem as Contact).firstLetter().uppercase(Locale.getDefault())

            prevLetter != letter
        }

        val letterView: LsTextView = holder.itemView.findViewById(R.id.textLetter)
        letterView.setVisibility(if (isFirst) View.VISIBLE else View.GONE)

        val divider: View = holder.itemView.findViewById(R.id.driverLetter)
        // The divider follows the header's visibility as read back from the view, so every group
        // starts with both.
        val letterVisible = (holder.itemView.findViewById<LsTextView>(R.id.textLetter)
            .getVisibility() == View.VISIBLE)
        divider.setVisibility(if (letterVisible) View.VISIBLE else View.GONE)

        (holder.itemView.findViewById<View>(R.id.textLetter) as LsTextView).setText(letter)

        (holder.itemView.findViewById<View>(R.id.textDisplay) as LsTextView).setText(item.displayName())
        (holder.itemView.findViewById<View>(R.id.textDisplay) as View).setOnClickListener {
            // Each bind sets a new listener, so a recycled row sends the contact it currently
            // shows.
            contactClicks.onNext(item)
        }
    }
}
