package indexing

/**
 * Represents a value with its index.
 *
 * @property index the index of the value in the collection.
 * @property value the value itself.
 */
public data class IndexedValue<out T>(public val index: Int, public val value: T)
