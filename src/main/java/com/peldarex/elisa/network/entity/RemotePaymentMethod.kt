/*
 * A payment option whose id and label are non-null, while type and selected are optional.
 */
package com.peldarex.elisa.network.entity

data class RemotePaymentMethod(
	val id: String,
	val label: String,
	val type: String?,
	val selected: Boolean?
)
