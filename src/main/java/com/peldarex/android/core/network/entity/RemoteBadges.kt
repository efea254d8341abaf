/*
 * Wraps one mutable, nullable stream count with no default, so construction needs a value.
 */
package com.peldarex.android.core.network.entity

data class RemoteBadges(
        var stream: Int?
)
