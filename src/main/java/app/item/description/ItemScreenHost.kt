package app.item.description

/**
 * Marks the activity that hosts the item screen's fragments; a fragment that finds one may reach
 * the item screen's helpers.
 */
interface ItemScreenHost
