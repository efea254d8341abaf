package reporting

/**
 * Host of UserReportingConfirmationDialogFragment; the fragment attaches only to a context that
 * implements it.
 */
interface ConfirmationCallbacks
