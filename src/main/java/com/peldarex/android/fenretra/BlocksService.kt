package com.peldarex.android.fenretra

import app.compat.SchedulerProvider

/** Blocks users through the backend service that the block screen is injected with. */
object BlocksService {

    /**
     * Blocks the bundle's other user for [reason]. The call runs on the io scheduler and its answer
     * is delivered on the main thread.
     */
    fun blockUser(
        activity: BlockUserActivity,
        bundle: BlockUserBundle,
        reason: String,
        schedulerProvider: SchedulerProvider
    ): BlockRequest = BlockRequest(
        activity.analytics.peldarexService.blockUser(bundle.otherUserId, reason)
            .map { response ->
                Pair<BlockResponse?, String?>(BlockResponse(response), response.getErrors().firstOrNull()?.message)
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
    )
}
