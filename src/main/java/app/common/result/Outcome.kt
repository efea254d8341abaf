package app.common.result

/** The result of a repository call: [Success] with its value or [Failure] with its throwable. */
sealed class Outcome<out T>
