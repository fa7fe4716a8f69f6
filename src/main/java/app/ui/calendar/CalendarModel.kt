/*
 * Moves the given Calendar to the first of its month and records the month's length, that day's
 * weekday and the week's day order. The init block must run before firstDayOfWeek, which reads the
 * weekday of day 1.
 */
package app.ui.calendar

import com.afollestad.date.dayOfMonth
import com.afollestad.date.totalDaysInMonth
import java.util.Calendar
import kotlin.properties.Delegates

class CalendarModel(private val calendar: Calendar) {
    var daysInMonth: Int by Delegates.notNull()

    init {
        calendar.dayOfMonth = 1
        daysInMonth = calendar.totalDaysInMonth
    }

    var firstDayOfWeek = calendar[Calendar.DAY_OF_WEEK].toWeekDay()
    var weekDays = calendar.firstDayOfWeek.toWeekDay().getWeekDays()
}
