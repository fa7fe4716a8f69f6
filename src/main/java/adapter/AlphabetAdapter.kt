/*
 * setItems copies the given list into data and redraws every row; the count and both lookups then
 * read that copy.
 */
package adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter over a plain list of items that setItems replaces.
 */
abstract class AlphabetAdapter : RecyclerView.Adapter<ViewHolder>() {

    var data: List<Any?> = emptyList()

    open fun setItems(items: List<*>) {
        data = items.toList()
        notifyDataSetChanged()
    }

    /**
     * Throws on a null row, where getItem returns the null.
     */
    fun itemAt(position: Int): Any = data[position]!!

    fun getItem(position: Int): Any? = data[position]

    override fun getItemCount(): Int = data.size
}
