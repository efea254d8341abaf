/*
 * Bundles a nullable label with a nullable review list, without defaults.
 */
package com.peldarex.android.core.network.entity

data class RemoteRecentReviews(
    val label: RemoteReviewLabel?,
    val reviews: List<RemoteReview>?
)
