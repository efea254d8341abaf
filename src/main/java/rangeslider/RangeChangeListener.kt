package rangeslider

/**
 * Marks a receiver of a range slider's changed bounds.
 */
interface RangeChangeListener
