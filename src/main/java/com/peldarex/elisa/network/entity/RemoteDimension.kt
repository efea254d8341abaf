/*
 * Holds an optional dimension unit string and an optional toggle setting.
 */
package com.peldarex.elisa.network.entity

data class RemoteDimension(
	val unit: String?,
	val toggle: RemoteToggleSetting?
)
