/*
 * Holds a shipping price that defaults to 0.0 when omitted, though null stays allowed.
 */
package com.peldarex.elisa.network.entity

data class RemoteItemParcelSize(val shippingPrice: Double? = 0.0)
