package app.ui.calendar

import extensions.getWeekDays
import extensions.getWeekdayOffset
import extensions.setDayOfMonth
import extensions.toWeekDay
import java.util.Calendar
import kotlin.properties.Delegates

class CalendarModel(private val calendar: Calendar) {
    var state: Int by Delegates.notNull()

    init {
        // Runs before firstDayOfWeek below is initialised, because init blocks and property
        // initialisers run in declaration order.
        calendar.setDayOfMonth(1)
        state = calendar.getWeekdayOffset()
    }

    var firstDayOfWeek = calendar[Calendar.DAY_OF_WEEK].toWeekDay()
    /**
     * Reads the Calendar's own week-start setting, not the firstDayOfWeek property above.
     */
    var weekDays = calendar.firstDayOfWeek.toWeekDay().getWeekDays()
}
