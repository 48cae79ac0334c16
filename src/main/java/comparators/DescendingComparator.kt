package comparators

class DescendingComparator: Comparator<Comparable<Any>> {

    /**
     * The arguments are swapped, so larger values sort first: comparing 1 with 2 gives a positive
     * result.
     */
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        // Use the Comparable interface to compare the objects in reverse order
        return b.compareTo(a)
    }

    override fun reversed(): Comparator<Comparable<Any>> {
        // Return the ascending comparator
        return AscendingComparator.ASCENDING
    }

    companion object {
        val DESCENDING = DescendingComparator()
    }

}
