/*
 * Holds a mutable status record in which every field defaults to null.
 */
package com.peldarex.android.core.network.entity

import com.google.gson.annotations.SerializedName

/**
 * Gson reads the JSON keys "buyer" and "seller" into buyerStatus and sellerStatus; the other keys
 * match the property names.
 */
data class RemoteDoubleConfirmationStatus(
    @SerializedName("buyer")
    var buyerStatus: String? = null,
    @SerializedName("seller")
    var sellerStatus: String? = null,
    var initiator: String? = null,
    var offer: Double? = null,
    var shipping: RemoteDoubleConfirmationShipping? = null,
    var age: Long? = null
)
