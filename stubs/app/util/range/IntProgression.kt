// Stand-in for kotlin.ranges.IntProgression, whose constructor is internal to the Kotlin standard
// library: the base of the bundled IntRange copy. As in kotlin.ranges, last is the last element
// reachable from first by step, not past the end.
package app.util.range

/**
 * Equality is identity here; kotlin.ranges.IntProgression compares first, last and step.
 */
open class IntProgression(start: Int, endInclusive: Int, val step: Int) : Iterable<Int> {
    val first: Int = start
    val last: Int = kotlin.ranges.IntProgression.fromClosedRange(start, endInclusive, step).last

    override fun iterator(): IntIterator = IntRangeIterator(first, last, step)

    open fun isEmpty(): Boolean = if (step > 0) first > last else first < last
}
