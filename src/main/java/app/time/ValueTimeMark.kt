/*
 * Wraps a raw Long reading as a comparable time mark. Equality and hash use only the reading,
 * while ordering treats the two extreme Long values as infinite marks.
 */
package app.time

import timemath.differenceIn
import timemath.infiniteOf

class ValueTimeMark(val reading: Long) : Comparable<ValueTimeMark> {

    /**
     * The other reading is checked first, and the extremes are found by (x - 1) or 1, since
     * MIN_VALUE - 1 wraps to MAX_VALUE.
     */
    override operator fun compareTo(other: ValueTimeMark): Int {
        val otherReading = other.reading
        val thisReading = this.reading

        // A reading of Long.MAX_VALUE or Long.MIN_VALUE stands for an infinite mark.
        return if (((otherReading - 1L) or 1L) == Long.MAX_VALUE) {
            if (thisReading == otherReading) Duration.ZERO else -infiniteOf(otherReading)
        } else if (((thisReading - 1L) or 1L) == Long.MAX_VALUE) {
            infiniteOf(thisReading)
        } else {
            differenceIn(thisReading, otherReading, DurationUnit.NANOSECONDS)
        }.compareTo(Duration.ZERO)
    }

    override fun equals(other: Any?): Boolean {
        return other is ValueTimeMark && this.reading == other.reading
    }

    override fun hashCode(): Int = reading.hashCode()

    override fun toString(): String = "ValueTimeMark(reading=$reading)"
}
