/*
 * Holds the icon asset for the default state and for the selected state; each is null unless
 * supplied.
 */
package com.peldarex.android.core.network.entity

data class RemoteTalleRexGroup(
    val defaultState: RemoteIconAsset? = null,
    val selectedState: RemoteIconAsset? = null
)
