/*
 * Holds mutable, nullable style, icon and label fields; none has a default, so all three must be
 * passed.
 */
package com.peldarex.android.core.network.entity

data class RemotePill (
        var style: String?,
        var icon: RemoteIconAsset?,
        var label: String?
)
