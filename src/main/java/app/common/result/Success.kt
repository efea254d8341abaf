package app.common.result

/** A call that returned [value]. */
data class Success<out T>(val value: T) : Outcome<T>()
