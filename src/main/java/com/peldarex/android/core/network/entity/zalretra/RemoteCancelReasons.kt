/*
 * Wraps a nullable list of cancel reasons, so null and empty differ.
 */
package com.peldarex.android.core.network.entity.zalretra

data class RemoteCancelReasons(
    val reasons: List<RemoteCancelReason>?
)
