/*
 * Binds a contact's email addresses into rows showing a type label, the address and a divider, and
 * publishes a tapped row's Email through the items subject. Row data comes from AlphabetAdapter's
 * getItem and data, and each row is inflated from item_mail.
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

import model.Email

import io.reactivex.subjects.PublishSubject

class MailRowAdapter(val context: Context) : AlphabetAdapter() {

    /**
     * Hot subject: only subscribers present at tap time receive the Email, and nothing is replayed
     * to later ones.
     */
    val items: PublishSubject<Email> = PublishSubject.create()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position) as Email
        with(holder.itemView) {
            findViewById<LsTextView>(R.id.textType).text =
                CommonDataKinds.Email.getTypeLabel(this@MailRowAdapter.context.resources, item.type, item.label)
            findViewById<LsTextView>(R.id.textMail).text =
                item.address
            // The divider is hidden on the last row only
            findViewById<View>(R.id.viewDriver).visibility =
                if (position != data.lastIndex) View.VISIBLE else View.GONE
            findViewById<LinearLayout>(R.id.root).setOnClickListener { items.onNext(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return ViewHolder(layoutInflater.inflate(R.layout.item_mail, parent, false))
    }

}
