package app.callbacks

/**
 * Receiver of the restriction details that RestrictionHandler kind 14 loads; that kind keeps it
 * and nothing in this version builds it.
 */
interface RestrictionDetailsDispatcher
