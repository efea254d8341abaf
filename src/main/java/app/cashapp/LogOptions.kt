package app.cashapp

/**
 * The Cash App Pay part's log settings: [logLevel] is the lowest android.util.Log priority that
 * MultiPurposeCallback's logger kind passes on (2 verbose … 6 error).
 */
class LogOptions(val logLevel: Int)
