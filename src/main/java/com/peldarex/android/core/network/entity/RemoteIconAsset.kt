/*
 * Pairs an icon id with its URL; only iconId can be reassigned after creation.
 */
package com.peldarex.android.core.network.entity

data class RemoteIconAsset(var iconId: String? = null, val iconUrl: String? = null)
