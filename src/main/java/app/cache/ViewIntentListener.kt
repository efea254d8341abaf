package app.cache

/**
 * Marks the main screen: results of verification and queued actions are shown there.
 */
interface ViewIntentListener
