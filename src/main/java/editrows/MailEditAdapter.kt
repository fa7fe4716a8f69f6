/*
 * Binds each Email in the adapter's data to an edit row. The type text is the platform label for
 * its type, and the value field writes edits straight back into that Email, so the list itself
 * holds the edited state.
 */
package editrows

import adapter.AlphabetAdapter
import adapter.ViewHolder
import android.content.Context
import android.provider.ContactsContract.CommonDataKinds
import android.view.LayoutInflater
import android.view.ViewGroup
import com.tallelio.ioscontacts.contactsiphone.R
import com.tallelio.ioscontacts.contactsiphone.common.widget.LsTextView
import io.reactivex.subjects.PublishSubject
import model.Email

/**
 * Mail rows of the edit screen: the type label and an editable address, written back to the item.
 * A tap on the type emits the item on [changes].
 */
class MailEditAdapter(val context: Context) : AlphabetAdapter() {

    val changes: PublishSubject<Email> = PublishSubject.create()

    /**
     * Casts on every read; data must hold only Email objects, or binding a row throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    val items: List<Email> get() = data as List<Email>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_edit_row, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.itemView.findViewById<LsTextView>(R.id.textType).apply {
            // A custom type shows the given label; any other type shows the platform's localized
            // type name.
            text = CommonDataKinds.Email.getTypeLabel(context.resources, item.type, item.label)
            setOnClickListener { changes.onNext(item) }
        }
        bindValue(holder.itemView.findViewById(R.id.editValue), item.address) { item.address = it }
    }
}
