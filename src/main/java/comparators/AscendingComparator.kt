package comparators

/**
 * A comparator that compares [Comparable] objects in ascending order.
 *
 * Note that for this comparator to work correctly, the objects must be comparable with any other object of the same type.
 */
class AscendingComparator : Comparator<Comparable<Any>> {

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        // Use the Comparable interface to compare the objects
        return a.compareTo(b)
    }

    /**
     * Returns the shared DESCENDING instance rather than a new comparator, so reversing twice
     * gives back ASCENDING.
     */
    override fun reversed(): Comparator<Comparable<Any>> {
        // Return a descending comparator that compares the objects in reverse order
        return DescendingComparator.DESCENDING
    }

    companion object {
        val ASCENDING = AscendingComparator()
    }

}
