package listeners

/**
 * Marks a receiver of change callbacks.
 */
interface ChangeListener
