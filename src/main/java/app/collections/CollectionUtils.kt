package app.collections

/**
 * List helpers, for callers that take errors and results out of server lists.
 */
object CollectionUtils {

    /** Throws NoSuchElementException for an empty list. */
    @JvmStatic
    fun <T> first(items: Iterable<T>): T = items.first()

    @JvmStatic
    fun <T> firstOrNull(items: Iterable<T>): T? = items.firstOrNull()

    @JvmStatic
    fun <T> lastOrNull(items: Iterable<T>): T? = items.lastOrNull()

    /** A copy, so that later changes to the source don't show in the result. */
    @JvmStatic
    fun <T> toList(items: Iterable<T>): List<T> = items.toList()

    @JvmStatic
    fun <T> copyList(items: Iterable<T>): List<T> = items.toList()

    @JvmStatic
    fun <T> fromList(items: Iterable<T>): List<T> = items.toList()

    /** A null collection gives an empty list. */
    @JvmStatic
    fun <T> toArrayList(items: Collection<T>?): ArrayList<T> = if (items == null) ArrayList() else ArrayList(items)

    /** A read-only copy, so that later changes to the source don't show in the result. */
    @JvmStatic
    fun <T> toImmutableList(items: Iterable<T>): List<T> = items.toList()

    @JvmStatic
    fun <T> copyOf(items: Iterable<T>): List<T> = items.toList()

    /** A copy of the map, in its order. */
    @JvmStatic
    fun <K, V> toMap(items: Map<K, V>): Map<K, V> = items.toMap()
}
