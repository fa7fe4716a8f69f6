/*
 * Compares the old and new lists of calendar cells so DiffUtil can work out the updates for a
 * RecyclerView. Week headers match on their weekday. Day cells match on month and date, and their
 * contents also compare the selection flag.
 */
package app.ui.calendar

import androidx.recyclerview.widget.DiffUtil

class CalendarDiffCallback(private val oldItems: List<CalendarItem>, private val newItems: List<CalendarItem>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val oldItem = oldItems[oldPosition]
        val newItem = newItems[newPosition]

        return when (oldItem) {
            is CalendarItem.WeekHeader -> {
                // A cell of a different kind is never the same item, and the safe cast lets
                // newItem be read as a header below.
                newItem as? CalendarItem.WeekHeader ?: return false
                oldItem.dayOfWeek == newItem.dayOfWeek
            }
            is CalendarItem.DayOfMonth -> {
                newItem as? CalendarItem.DayOfMonth ?: return false
                return oldItem.month == newItem.month && oldItem.date == newItem.date
            }
        }
    }

    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val oldItem = oldItems[oldPosition]
        val newItem = newItems[newPosition]

        return when (oldItem) {
            is CalendarItem.WeekHeader -> {
                newItem as? CalendarItem.WeekHeader ?: return false
                oldItem.dayOfWeek == newItem.dayOfWeek
            }
            is CalendarItem.DayOfMonth -> {
                newItem as? CalendarItem.DayOfMonth ?: return false
                // Only this check includes isSelected, so a day whose selection flips stays the
                // same item but is redrawn as changed.
                return oldItem.month == newItem.month && oldItem.date == newItem.date && oldItem.isSelected == newItem.isSelected
            }
        }
    }
}
