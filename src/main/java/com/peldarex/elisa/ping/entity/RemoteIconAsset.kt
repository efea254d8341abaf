/*
 * Pairs an icon id with its URL; iconId is mutable, iconUrl is not.
 */
package com.peldarex.elisa.ping.entity

data class RemoteIconAsset(
        var iconId: String?,
        val iconUrl: String?
)
