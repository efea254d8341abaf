package reporting

/**
 * Host of TextInputDialogFragment; the fragment attaches only to a context that implements it.
 */
interface TextInputCallbacks
