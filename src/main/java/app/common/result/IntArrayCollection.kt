/*
 * Presents an int array as a read-only collection of unsigned ints. The array is kept by
 * reference, not copied, so later writes to it show through size, membership, iteration and
 * hashing.
 */
package app.common.result

// Read-only collection of unsigned ints backed by an int array
class IntArrayCollection(val storage: IntArray) : Collection<UnsignedInt> {
    override val size: Int get() = storage.size

    override fun isEmpty(): Boolean = storage.isEmpty()

    override fun contains(element: UnsignedInt): Boolean {
        // Linear scan comparing the raw stored value of element with each array entry.
        return storage.contains(element.value)
    }

    override fun containsAll(elements: Collection<UnsignedInt>): Boolean {
        // Casting to Collection<*> lets the is-check run on every entry, so a non-UnsignedInt
        // entry gives false instead of throwing; an empty argument gives true.
        return (elements as Collection<*>).all { it is UnsignedInt && storage.contains(it.value) }
    }

    override fun iterator(): Iterator<UnsignedInt> {
        return ArrayIterator(storage)
    }

    override fun equals(other: Any?): Boolean = other is IntArrayCollection && storage == other.storage

    /**
     * The hash follows the array contents, not the array's identity.
     */
    override fun hashCode(): Int = storage.contentHashCode()

    override fun toString(): String = "UIntArray(storage=${storage.contentToString()})"
}
