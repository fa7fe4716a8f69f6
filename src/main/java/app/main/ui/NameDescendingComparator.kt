/*
 * Sorts items descending by lowercased sortKey by comparing the second key to the first; items
 * must be Contacts.
 */
package app.main.ui

import model.Contact
import java.util.Comparator

class NameDescendingComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val c1 = (o1 as Contact).sortKey.lowercase()
        val c2 = (o2 as Contact).sortKey.lowercase()
        return c2.compareTo(c1)
    }
}
