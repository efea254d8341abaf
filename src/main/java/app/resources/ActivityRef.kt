package app.resources

/**
 * Marks the chat screen that chat rows refer back to.
 */
interface ActivityRef
