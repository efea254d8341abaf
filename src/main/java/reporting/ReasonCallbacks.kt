package reporting

/**
 * Host of UserReportingReasonDialogFragment; the fragment attaches only to a context that
 * implements it.
 */
interface ReasonCallbacks
