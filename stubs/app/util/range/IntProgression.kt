// Stand-in for kotlin.ranges.IntProgression, whose constructor is internal to the Kotlin standard
// library: the base of the bundled IntRange copy. Callers use step 1, where the last element is the
// end itself.
package app.util.range

open class IntProgression(start: Int, endInclusive: Int, val step: Int) : Iterable<Int> {
    val first: Int = start
    val last: Int = endInclusive

    override fun iterator(): IntIterator = IntRangeIterator(first, last, step)

    open fun isEmpty(): Boolean = if (step > 0) first > last else first < last
}
