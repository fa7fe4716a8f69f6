/*
 * Steps from first toward last by step and returns last as the final value.
 */
package app.util.range

class IntRangeIterator(first: Int, last: Int, private val step: Int) : IntIterator() {
    private val last = last
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    /**
     * For an empty progression, next starts at last while hasNext is false, so nextInt throws at
     * once.
     */
    private var next = if (hasNext) first else last

    override fun hasNext(): Boolean = hasNext

    override fun nextInt(): Int {
        val value = next
        if (value == last) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value
    }
}
