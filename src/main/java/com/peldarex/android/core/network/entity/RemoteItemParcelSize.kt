/*
 * Holds one shipping price, 0.0 when omitted, though null is still allowed.
 */
package com.peldarex.android.core.network.entity

data class RemoteItemParcelSize(val shippingPrice: Double? = 0.0)
