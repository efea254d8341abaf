package app.common.result

/** A call that failed with [throwable]. */
data class Failure(val throwable: Throwable) : Outcome<Nothing>()
