/*
 * Holds a date as month, day and year numbers, turns it into a Calendar, and orders two snapshots
 * by year, then month, then day.
 */
package app.calendar

import java.util.Calendar
import java.util.Locale
import com.afollestad.date.dayOfMonth
import com.afollestad.date.month
import com.afollestad.date.year

data class DateSnapshot(
    val month: Int,
    val day: Int,
    val year: Int
) {

    /**
     * Starts from the current moment in the default locale and overwrites only year, month and
     * day, so the time of day stays as it is now.
     */
    fun toCalendar(): Calendar {
        return Calendar.getInstance(Locale.getDefault()).apply {
            this.year = this@DateSnapshot.year
            this.month = this@DateSnapshot.month
            this.dayOfMonth = this@DateSnapshot.day
        }
    }

    /**
     * Returns 0, -1 or 1, and without the operator modifier it is not used by < or >. For example,
     * month 3 of 2020 against month 1 of 2021 gives -1 at the year check.
     */
    fun compareTo(other: DateSnapshot): Int {
        if (month == other.month && year == other.year && day == other.day) {
            return 0
        }
        if (year < other.year) {
            return -1
        }
        if (year == other.year && month < other.month) {
            return -1
        }
        if (year == other.year && month == other.month && day < other.day) {
            return -1
        }
        return 1
    }
}
