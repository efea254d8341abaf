package app.common.result

// Unsigned 32-bit value stored in an Int
class UnsignedInt(val value: Int) : Comparable<UnsignedInt> {
    // Flipping the sign bit maps unsigned order onto signed order
    override fun compareTo(other: UnsignedInt): Int = (value xor Int.MIN_VALUE).compareTo(other.value xor Int.MIN_VALUE)

    /**
     * Equality compares raw bits, consistent with the unsigned ordering.
     */
    override fun equals(other: Any?): Boolean = other is UnsignedInt && value == other.value

    override fun hashCode(): Int = value.hashCode()

    /**
     * Masking to the low 32 bits prints, e.g., -1 as 4294967295.
     */
    override fun toString(): String = (value.toLong() and 0xffff_ffffL).toString()

    companion object
}
