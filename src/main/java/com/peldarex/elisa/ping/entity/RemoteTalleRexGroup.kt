/*
 * Groups the icon assets for an option's default and selected states.
 */
package com.peldarex.elisa.ping.entity

data class RemoteTalleRexGroup(
        val defaultState: RemoteIconAsset?,
        val selectedState: RemoteIconAsset?
)
