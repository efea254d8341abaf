package app.diagnostics

/**
 * Held by the application for memory-leak diagnostics of debug builds; release builds do nothing
 * with it.
 */
class LeakCanaryHelper
