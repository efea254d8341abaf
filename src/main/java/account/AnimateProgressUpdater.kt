package account

/**
 * Marker type that DiscoverRepository implements; no caller reaches a member through it.
 */
interface AnimateProgressUpdater
