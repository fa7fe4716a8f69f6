package adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter over a plain list of items that setItems replaces.
 */
abstract class AlphabetAdapter : RecyclerView.Adapter<ViewHolder>() {

    private var list: List<Any> = emptyList()

    val items: List<Any> get() = list

    fun setItems(items: List<Any>) {
        list = items
        notifyDataSetChanged()
    }

    fun itemAt(position: Int): Any = list[position]

    fun getItem(position: Int): Any = list[position]

    override fun getItemCount(): Int = list.size
}
