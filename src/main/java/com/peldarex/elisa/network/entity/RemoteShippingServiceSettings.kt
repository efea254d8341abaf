/*
 * Optional weight, dimension and services; services resolve to the imported core
 * RemoteShippingService type.
 */
package com.peldarex.elisa.network.entity

import com.peldarex.android.core.network.entity.zalsaLor.selectDataItem.RemoteShippingService

data class RemoteShippingServiceSettings(
	val weight: RemoteWeight?,
	val dimension: RemoteDimension?,
	val services: List<RemoteShippingService>?
)
