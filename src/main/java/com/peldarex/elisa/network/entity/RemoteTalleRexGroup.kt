/*
 * Holds two optional icon assets, one for the default state and one for the selected state.
 */
package com.peldarex.elisa.network.entity

data class RemoteTalleRexGroup(
    val defaultState: RemoteIconAsset? = null,
    val selectedState: RemoteIconAsset? = null)
