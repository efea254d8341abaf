package app.logging

/**
 * One line of the in-memory log that ActionHandler keeps: the priority (android.util.Log's
 * levels), the tag, the error if any, and the message.
 */
data class LogEntry(
    val priority: Int,
    val tag: String?,
    val error: Throwable?,
    val message: String?,
)
