/*
 * A mutable step with a title, subtitle, state string and icon asset, each defaulting to null.
 */
package com.peldarex.elisa.network.entity

import com.peldarex.elisa.ping.entity.RemoteIconAsset

data class RemoteItemSoldConfirmationStep(
        var title: String? = null,
        var subtitle: String? = null,
        var state: String? = null,
        var asset: RemoteIconAsset? = null
)
