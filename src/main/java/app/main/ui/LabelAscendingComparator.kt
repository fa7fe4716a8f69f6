/*
 * Sorts items ascending by lowercased sortKey; any item that is not a Contact makes the cast
 * throw.
 */
package app.main.ui

import model.Contact
import java.util.Comparator

class LabelAscendingComparator<T> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        val c1 = (o1 as Contact).sortKey.lowercase()
        val c2 = (o2 as Contact).sortKey.lowercase()
        return c1.compareTo(c2)
    }
}
