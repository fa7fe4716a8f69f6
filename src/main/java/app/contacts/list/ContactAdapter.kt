/*
 * Binds Contact items to list rows that show an optional letter header and the display name, and
 * opens the contact's detail screen through the navigator when the name is tapped. A row shows its
 * header only when its uppercased first letter differs from the previous item's, so each letter
 * appears once only if the items are already grouped by first letter. Every touch on a row goes to
 * listener, and touches on the row and on the name view switch their pressed background on and
 * off.
 */
package app.contacts.list

import adapter.AlphabetAdapter
import adapter.ViewHolder
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.contacts.nav.Navigator
import com.tallelio.ioscontacts.contactsiphone.R
import kotlinx.android.synthetic.main.item_contact_calldorado.*
import model.Contact
import java.util.Locale

class ContactAdapter(
    val navigator: Navigator
) : AlphabetAdapter() {

    /**
     * Told of every touch on a row, so that a scrolling parent can let the list have it.
     */
    var listener: ((MotionEvent) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_contact_calldorado, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewHolder = holder
        // The cast throws ClassCastException if the adapter holds anything other than Contact.
        val contact = getItem(position) as Contact

        // Uppercasing uses the default locale, and the neighbour check below uses the same locale,
        // so both sides of the comparison always agree.
        val firstChar = contact.firstLetter().uppercase(Locale.getDefault())

        // 确定是否需要显示字母头部
        val showHeader = if (position == 0) {
            true
        } else {
            val previousContact = getItem(position - 1) as Contact
            previousContact.firstLetter().uppercase(Locale.getDefault()) != firstChar
        }

        viewHolder.textLetter.visibility = if (showHeader) View.VISIBLE else View.GONE
        // The divider follows the header's visibility, so it appears only above the first row of
        // each letter group.
        viewHolder.driverLetter.visibility =
            if (viewHolder.textLetter.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        viewHolder.textLetter.text = firstChar
        viewHolder.textDisplay.text = contact.displayName()
        // listener sees each event before the background logic runs. Returning false on
        // ACTION_DOWN leaves the event to the view's own handling, while up, cancel and outside
        // events are consumed here once the background is cleared.
        viewHolder.root.setOnTouchListener { p0, event ->
            val v = p0!!
            val evt = event!!
            listener?.invoke(evt)
            return@setOnTouchListener when (evt.action) {
                MotionEvent.ACTION_DOWN -> {
                    v.setBackgroundResource(R.drawable.bg_item_contact_select)
                    false
                }
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_OUTSIDE -> {
                    v.setBackgroundResource(android.R.color.transparent)
                    true
                }
                else -> false
            }
        }
        // This listener always returns false, so the name view's own touch handling still runs and
        // the click listener below still fires.
        viewHolder.textDisplay.setOnTouchListener { p0, event ->
            val v = p0!!
            val evt = event!!
            when (evt.action) {
                MotionEvent.ACTION_DOWN -> v.setBackgroundResource(R.drawable.bg_item_contact_select)
                MotionEvent.ACTION_UP -> v.setBackgroundResource(android.R.color.transparent)
                MotionEvent.ACTION_CANCEL -> v.setBackgroundResource(android.R.color.transparent)
                MotionEvent.ACTION_OUTSIDE -> v.setBackgroundResource(android.R.color.transparent)
            }
            false
        }
        // The listener captures this bind's contact, and each rebind replaces it, so a recycled
        // row opens the contact it now shows.
        viewHolder.textDisplay.setOnClickListener {
            navigator.openContactDetail(contact.id, contact.lookupKey)
        }
    }
}
