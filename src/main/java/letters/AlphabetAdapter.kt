/*
 * Supplies a RecyclerView side index of single-character rows through the base adapter's item
 * list. Each row is a centred TextView built in code, and binding writes the item at that position
 * into it.
 */
package letters

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import adapter.ViewHolder
import com.tallelio.ioscontacts.contactsiphone.R

/**
 * The side index: one letter per row, A to Z then #.
 */
class AlphabetAdapter : adapter.AlphabetAdapter() {

    init {
        // 27 items; "#" matches the group that Contact.firstLetter gives names without a leading
        // letter.
        setItems(('A'..'Z').map { it.toString() } + "#")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val text = TextView(parent.context)
        text.gravity = Gravity.CENTER
        text.textSize = 11f
        text.setTextColor(parent.context.getColor(R.color.default_theme))
        text.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return ViewHolder(text)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder.itemView as TextView).text = itemAt(position) as String
    }
}
