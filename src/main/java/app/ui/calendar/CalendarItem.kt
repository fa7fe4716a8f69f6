/*
 * Models the two kinds of calendar grid cell: a weekday header, and a day cell whose month may be
 * null and whose date defaults to -1, unselected.
 */
package app.ui.calendar

import app.calendar.MonthSnapshot

sealed class CalendarItem {
    data class WeekHeader(
        val dayOfWeek: WeekDay
    ) : CalendarItem()

    data class DayOfMonth(
        val dayOfWeek: WeekDay, val month: MonthSnapshot?, val date: Int = -1, val isSelected: Boolean = false
    ) : CalendarItem() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DayOfMonth) return false
            return dayOfWeek == other.dayOfWeek && month == other.month && date == other.date && isSelected == other.isSelected
        }

        /**
         * Hashes the same four fields that equals compares, folding in each with a factor of 31,
         * so equal cells hash alike.
         */
        override fun hashCode(): Int {
            var result = dayOfWeek.hashCode()
            result = 31 * result + (month?.hashCode() ?: 0)
            result = 31 * result + date
            result = 31 * result + if (isSelected) 1 else 0
            return result
        }
    }
}
