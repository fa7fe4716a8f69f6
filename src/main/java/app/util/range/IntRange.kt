/*
 * Implements an inclusive Int range with step 1, where a first value above the last makes it
 * empty.
 */
package app.util.range

class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1) {

    operator fun contains(value: Int): Boolean = first <= value && value <= last

    override fun isEmpty(): Boolean = first > last

    /**
     * All empty ranges are equal, for example 5..2 equals EMPTY (1..0), and they share hash -1 to
     * stay consistent.
     */
    override fun equals(other: Any?): Boolean =
        other is IntRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)

    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * first + last)

    override fun toString(): String = "$first..$last"

    companion object {
        /** An empty range of values of type Int. */
        val EMPTY: IntRange = IntRange(1, 0)
    }
}
