package seller

/**
 * The seller row of an item page: who sells it, how they are rated, whether the viewer follows
 * them, and what the row's follow button and a tap on the seller do.
 */
data class UserState(
    val website: String,
    val isCarDealer: Boolean,
    val isFollowing: Boolean,
    val rating: Double,
    val ratingCount: Int,
    val isOwnProfile: Boolean,
    val avatarUrl: String,
    val name: String,
    val onFollowClick: () -> Unit,
    val onProfileClick: () -> Unit,
    val isActionButtonVisible: Boolean,
    val userId: String
)
