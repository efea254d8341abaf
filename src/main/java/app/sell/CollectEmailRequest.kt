package app.sell

/**
 * Asks the sell screen to collect the seller's email before the listing goes out: the key of the
 * step that asked, the title to show and whether the feedback option is offered.
 */
data class CollectEmailRequest(
    val executionKey: String?,
    val title: String?,
    val showFeedback: Boolean,
)
