package app.analytics

/**
 * The type of the global secondary tracker slot (app.helpers.secondaryTracker). Its users call no
 * member on it.
 */
interface Tracking
