package com.peldarex.android.feature.listing.itemprice

/**
 * The signed-in user's sold-items stats, as the price step reads them. The API has no stats call,
 * so the stats hold what was last set (none sold until then).
 */
object UserSoldStatsService {
    @Volatile
    var userSoldStats: UserSoldStats = UserSoldStats()
}

/** The number of items the user has sold. */
data class UserSoldStats(val soldItems: Int = 0)
