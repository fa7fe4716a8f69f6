/*
 * Fills phone rows with a type label, the number and a divider, and emits the tapped row's Phone
 * on the items subject. Items are read through AlphabetAdapter's getItem and data, and each row is
 * inflated from item_phone.
 */
package app.solvevel

import android.content.Context
import android.provider.ContactsContract.CommonDataKinds
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.tallelio.ioscontacts.contactsiphone.R
import com.tallelio.ioscontacts.contactsiphone.common.widget.LsTextView

import adapter.AlphabetAdapter
import adapter.ViewHolder

import model.Phone

import io.reactivex.subjects.PublishSubject

class PhoneRowAdapter(val context: Context) : AlphabetAdapter() {

    val items: PublishSubject<Phone> = PublishSubject.create()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cast throws if the adapter's data holds anything other than a Phone at this
        // position.
        val item = getItem(position) as Phone
        with(holder.itemView) {
            findViewById<LsTextView>(R.id.textType).text =
                CommonDataKinds.Phone.getTypeLabel(this@PhoneRowAdapter.context.resources, item.type, item.label)
            findViewById<LsTextView>(R.id.textAddress).text =
                item.number
            // The divider is hidden on the last row only
            findViewById<View>(R.id.viewDriver).visibility =
                if (position != data.lastIndex) View.VISIBLE else View.GONE
            // Set on every bind, so a recycled row emits the item it currently shows rather than
            // an earlier one.
            findViewById<LinearLayout>(R.id.root).setOnClickListener { items.onNext(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return ViewHolder(layoutInflater.inflate(R.layout.item_phone, parent, false))
    }

}
