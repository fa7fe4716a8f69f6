/*
 * Checks the calendar value types and helpers. DateSnapshot takes its arguments as month, day and
 * year, with a zero-based month as in java.util.Calendar. The tests cover ordering, equality, and
 * a round trip through a Calendar. CalendarModel derives its month length, first weekday and
 * weekday order from a Calendar. CalendarDiffCallback must tell DiffUtil that a changed selection
 * is a content change and that a reordering is a move.
 */
package app.calendar

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import app.ui.calendar.CalendarDiffCallback
import app.ui.calendar.CalendarItem.DayOfMonth
import app.ui.calendar.CalendarItem.WeekHeader
import app.ui.calendar.CalendarModel
import app.ui.calendar.WeekDay.*
import app.util.misc.MiscUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar

class CalendarCopiesTest {
    @Test
    fun snapshotsOrderByDateAndGoToACalendarAndBack() {
        // Month 11 of 2024 is December, so the year has to outrank the month: 11/31/2024 sorts
        // before 0/1/2025 even though its month number is larger.
        val dates = listOf(DateSnapshot(0, 1, 2025), DateSnapshot(11, 31, 2024), DateSnapshot(0, 2, 2025), DateSnapshot(11, 30, 2024))
        assertEquals(listOf(dates[3], dates[1], dates[0], dates[2]), dates.sortedWith { a, b -> a.compareTo(b) })
        // A date built separately compares equal, so compareTo looks at the values, not at
        // identity.
        assertEquals(0, dates[0].compareTo(DateSnapshot(0, 1, 2025)))
        // Month 1, day 29 of 2024 is the leap day. The round trip keeps it only if toCalendar and
        // toSnapshot use the same month index.
        val snapshot = DateSnapshot(1, 29, 2024)
        assertEquals(snapshot, MiscUtils.toSnapshot(snapshot.toCalendar()))
    }

    @Test
    fun monthModelCountsDaysAndStartsTheWeekOnTheCalendarsFirstDay() {
        val calendar = Calendar.getInstance().apply {
            set(2024, Calendar.FEBRUARY, 15)
            firstDayOfWeek = Calendar.MONDAY
        }
        val model = CalendarModel(calendar)
        // 2024 is a leap year, so February has 29 days.
        assertEquals(29, model.daysInMonth)
        // 1 February 2024 fell on a Thursday, and the model reports the weekday of the month's
        // first day.
        assertEquals(THURSDAY, model.firstDayOfWeek)
        // The list starts at the calendar's firstDayOfWeek, Monday here, and wraps round to end on
        // Sunday.
        assertEquals(listOf(MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY), model.weekDays)
    }

    @Test
    fun diffReportsASelectionAsAChangeAndAKindSwapAsAMove() {
        val month = MonthSnapshot(1, 2024)
        val old = listOf(WeekHeader(SUNDAY), DayOfMonth(SUNDAY, month, 1), DayOfMonth(MONDAY, month, 2))
        // Only the fourth argument of the second item differs. DiffUtil therefore treats it as the
        // same item with new contents and reports a single change at position 1, with no insert or
        // remove.
        val new = listOf(WeekHeader(SUNDAY), DayOfMonth(SUNDAY, month, 1, true), DayOfMonth(MONDAY, month, 2))
        val ops = mutableListOf<String>()
        val record = object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) { ops += "insert $position" }
            override fun onRemoved(position: Int, count: Int) { ops += "remove $position" }
            override fun onMoved(fromPosition: Int, toPosition: Int) { ops += "move $fromPosition $toPosition" }
            override fun onChanged(position: Int, count: Int, payload: Any?) { ops += "change $position" }
        }
        DiffUtil.calculateDiff(CalendarDiffCallback(old, new)).dispatchUpdatesTo(record)
        assertEquals(listOf("change 1"), ops)

        ops.clear()
        // The header and the first day swap places while all items stay. Any such swap comes out
        // as one move, and only the kind of operation is checked because which of the two items
        // counts as moved is left to DiffUtil.
        DiffUtil.calculateDiff(CalendarDiffCallback(old, listOf(old[1], old[0], old[2]))).dispatchUpdatesTo(record)
        assertEquals(1, ops.size)
        assertTrue(ops[0].startsWith("move"))
    }
}
