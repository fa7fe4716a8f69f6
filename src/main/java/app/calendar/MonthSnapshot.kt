/*
 * Holds a month and its year as a plain value pair.
 */
package app.calendar

data class MonthSnapshot(
    val month: Int,
    val year: Int
)
