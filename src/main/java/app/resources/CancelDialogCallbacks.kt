package app.resources

/**
 * Host of CancelDialogFragment; a click on an option does nothing unless the host implements it.
 */
interface CancelDialogCallbacks
