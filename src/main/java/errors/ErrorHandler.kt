package errors

/** Takes a failure to report; null when the step ended without one. */
fun interface ErrorHandler {
    operator fun invoke(throwable: Throwable?)
}
