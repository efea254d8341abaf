package app.listing

/**
 * Callbacks of a listing row (RestrictionHandler kind 22); that kind keeps them and nothing in
 * this version builds it.
 */
interface ListingCallbacks
