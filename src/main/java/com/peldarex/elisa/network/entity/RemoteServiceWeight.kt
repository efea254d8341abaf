/*
 * Wraps one optional weight identifier, read from the JSON key "id".
 */
package com.peldarex.elisa.network.entity

import com.google.gson.annotations.SerializedName

data class RemoteServiceWeight(
	@SerializedName("id")
	val id: String?
)
