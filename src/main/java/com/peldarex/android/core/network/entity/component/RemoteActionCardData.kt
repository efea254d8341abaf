/*
 * Holds a required card and style plus an optional cardType; all three are reassignable.
 */
package com.peldarex.android.core.network.entity.component

data class RemoteActionCardData(
    var cardType: String?,
    var card: RemoteActionCard,
    var style: RemoteStyle
)
