// Stand-in for the date picker library's DayOfWeek and its helpers, which the library keeps
// internal: the days with their Calendar values, an Int to its day, and the week from a given day.
package app.ui.calendar

import java.util.Calendar

enum class WeekDay(val rawValue: Int) {
    SUNDAY(Calendar.SUNDAY),
    MONDAY(Calendar.MONDAY),
    TUESDAY(Calendar.TUESDAY),
    WEDNESDAY(Calendar.WEDNESDAY),
    THURSDAY(Calendar.THURSDAY),
    FRIDAY(Calendar.FRIDAY),
    SATURDAY(Calendar.SATURDAY)
}

fun Int.toWeekDay(): WeekDay =
    WeekDay.values().firstOrNull { it.rawValue == this } ?: throw IllegalArgumentException("Unknown day of week: $this")

/** The seven days, starting at this one. */
fun WeekDay.getWeekDays(): List<WeekDay> = (0 until 7).map { WeekDay.values()[(ordinal + it) % 7] }
