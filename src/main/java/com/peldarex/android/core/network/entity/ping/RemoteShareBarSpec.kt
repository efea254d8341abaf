/*
 * Mutable holder pairing a title with share platform options; both default to null.
 */
package com.peldarex.android.core.network.entity.ping

data class RemoteShareBarSpec(
    var title: String? = null,
    var platforms: RemoteShareOptions? = null
)
