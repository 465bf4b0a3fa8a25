package model

import java.util.TreeSet

/** A set that keeps its values in ascending order. */
class SortedSet<T : Comparable<T>> {
    private val items = TreeSet<T>()

    /** The values, ascending. */
    val values: Collection<T>
        get() = items

    fun add(value: T) {
        items.add(value)
    }
}
