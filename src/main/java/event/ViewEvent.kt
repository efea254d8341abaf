package event

/**
 * An event that a screen's view sends; ListingCallback variant 18 takes one and does nothing with it.
 */
interface ViewEvent
