package app.callbacks2

/**
 * Holds the one object its user works through: the set of initializers the application runs at
 * start, or the preferences the keep-alive tracker reads and writes.
 */
class CallbackDispatcher(val target: Any)
