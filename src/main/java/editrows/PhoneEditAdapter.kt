/*
 * Binds each Phone to an edit row the same way as the mail rows, and can move the focus to the
 * last row once after an add. bindValue, which both adapters share, owns the field's tag. It
 * stores the row's TextWatcher there, so a recycled field drops the old watcher before it shows a
 * new value.
 */
package editrows

import adapter.AlphabetAdapter
import adapter.ViewHolder
import android.content.Context
import android.provider.ContactsContract.CommonDataKinds
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import com.tallelio.ioscontacts.contactsiphone.R
import com.tallelio.ioscontacts.contactsiphone.common.widget.LsEditText
import com.tallelio.ioscontacts.contactsiphone.common.widget.LsTextView
import io.reactivex.subjects.PublishSubject
import model.Phone

/**
 * Phone rows of the edit screen: the type label and an editable number, written back to the item.
 * A tap on the type emits the item on [changes].
 */
class PhoneEditAdapter(val context: Context) : AlphabetAdapter() {

    val changes: PublishSubject<Phone> = PublishSubject.create()

    /** Set before adding a row, so that the last row takes the focus when it is bound. */
    @JvmField
    var focusNewItem = false

    /**
     * As with the mail rows, data must hold only Phone objects, or binding a row throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    val items: List<Phone> get() = data as List<Phone>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_edit_row, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.itemView.findViewById<LsTextView>(R.id.textType).apply {
            text = CommonDataKinds.Phone.getTypeLabel(context.resources, item.type, item.label)
            setOnClickListener { changes.onNext(item) }
        }
        bindValue(holder.itemView.findViewById(R.id.editValue), item.number) { item.number = it }
        // The flag is cleared on the first bind of the last position, so later rebinds of that row
        // do not take the focus again; until that bind it stays set.
        if (focusNewItem && position == items.lastIndex) {
            focusNewItem = false
            holder.itemView.findViewById<LsEditText>(R.id.editValue).requestFocus()
        }
    }
}

/** Shows [value] in [edit] and reports each change; the previous row's watcher is removed first. */
internal fun bindValue(edit: LsEditText, value: String?, onChange: (String) -> Unit) {
    (edit.tag as? TextWatcher)?.let { edit.removeTextChangedListener(it) }
    // setText runs with no watcher attached, so loading a value never calls onChange. Without the
    // removal above, the old row's watcher would copy this value into the old item.
    edit.setText(value)
    val watcher = object : TextWatcher {
        // A null Editable is reported as an empty string.
        override fun afterTextChanged(s: Editable?) = onChange(s?.toString() ?: "")
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }
    // The tag is how the next bind finds this watcher, so nothing else may store a tag on these
    // fields.
    edit.tag = watcher
    edit.addTextChangedListener(watcher)
}
