/*
 * Presents a byte array as a read-only collection of unsigned bytes. The array is kept by
 * reference, not copied, so later writes to it show through size, membership, iteration and
 * hashing.
 */
package app.common.result

// Read-only collection of unsigned bytes backed by a byte array
class ByteArrayCollection(val storage: ByteArray) : Collection<UnsignedByte> {
    override val size: Int get() = storage.size

    override fun isEmpty(): Boolean = storage.isEmpty()

    override fun contains(element: UnsignedByte): Boolean {
        // Linear scan comparing the raw stored value of element with each array entry.
        return storage.contains(element.value)
    }

    override fun containsAll(elements: Collection<UnsignedByte>): Boolean {
        // Casting to Collection<*> lets the is-check run on every entry, so a non-UnsignedByte
        // entry gives false instead of throwing; an empty argument gives true.
        return (elements as Collection<*>).all { it is UnsignedByte && storage.contains(it.value) }
    }

    override fun iterator(): Iterator<UnsignedByte> {
        return ArrayIterator(storage)
    }

    override fun equals(other: Any?): Boolean = other is ByteArrayCollection && storage == other.storage

    /**
     * The hash follows the array contents, not the array's identity.
     */
    override fun hashCode(): Int = storage.contentHashCode()

    override fun toString(): String = "UByteArray(storage=${storage.contentToString()})"
}
