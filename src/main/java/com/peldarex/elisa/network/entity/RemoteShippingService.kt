/*
 * A shipping service with nullable names, type, two icon ids, price and weight list.
 */
package com.peldarex.elisa.network.entity

data class RemoteShippingService(
	val service_name: String?,
	val service: String?,
	val type: String?,
	val iconId: String?,
	val iconIdDisabled: String?,
	val price: RemotePrice?,
	val weights: List<RemoteServiceWeight>?
)
