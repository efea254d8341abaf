/*
 * Hex helpers: a lowercase digit table, a conversion of one hex character to its 0 to 15 value,
 * and a binary search that maps a byte offset to a segment index of byteString.
 */
package app.bytes

import buffer.MainViewModel

object HexUtils {

    val HEX_DIGITS = charArrayOf(
        '0', '1', '2', '3', '4', '5', '6', '7',
        '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    )

    /**
     * Accepts upper and lower case letters; any other character throws IllegalArgumentException.
     */
    fun hexDigitValue(c: Char): Int = when {
        c in '0'..'9' -> c - '0'
        c in 'a'..'f' -> c - 'a' + 10
        c in 'A'..'F' -> c - 'A' + 10
        else -> throw IllegalArgumentException("Unexpected hex digit: $c")
    }

    /**
     * Searches the first segments.size directory entries for offset + 1 and returns its index, or
     * else the insertion point. With directory entries 3 and 7, offset 2 searches 3 and returns 0.
     * Offset 3 searches 4, which is absent, so low ends at 1 and the method returns 1.
     */
    fun segmentIndexOf(byteString: MainViewModel, offset: Int): Int {
        val offset = offset + 1

        val segments = byteString.segments
        val directory = byteString.directory

        // Binary search over the first segments.size entries of the directory.
        var low = 0
        var high = segments.size - 1
        var index = -1
        while (true) {
            if (low > high) {
                index = -low - 1
                break
            }
            val mid = (low + high) ushr 1
            val midValue = directory[mid]
            if (midValue < offset) {
                low = mid + 1
            } else if (midValue > offset) {
                high = mid - 1
            } else {
                index = mid
                break
            }
        }
        return if (index >= 0) {
            index
        } else {
            index.inv()

        }
    }
}
