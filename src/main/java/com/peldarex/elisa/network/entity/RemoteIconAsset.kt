/*
 * Pairs an icon id with a URL; only the id can be reassigned after construction.
 */
package com.peldarex.elisa.network.entity

data class RemoteIconAsset(
    var iconId: String? = null,
    val iconUrl: String? = null)
