package app.help.rating

/**
 * Host of a ThumbsUpDownFragment, told when a topic gets a thumbs up (isUp) or down. The vote
 * itself is posted and tracked by the fragment, so a host that only shows the article needs no
 * handling of its own.
 */
interface RatingListener {
    fun onTopicVoted(topicId: String, isUp: Boolean) {}
}
