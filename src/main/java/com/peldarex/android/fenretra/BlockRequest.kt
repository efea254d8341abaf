package com.peldarex.android.fenretra

import io.reactivex.rxjava3.core.Single

/**
 * A block request that has not been subscribed to yet. It emits the answer together with the
 * first error message the answer carries (null when it carries none).
 */
class BlockRequest(private val single: Single<Pair<BlockResponse?, String?>>) {

    /** The request as an Rx single. */
    fun rx2(): Single<Pair<BlockResponse?, String?>> = single
}
