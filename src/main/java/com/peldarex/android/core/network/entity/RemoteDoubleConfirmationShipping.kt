/*
 * Holds a single required, non-null price for double confirmation shipping.
 */
package com.peldarex.android.core.network.entity

data class RemoteDoubleConfirmationShipping(
    val price: RemotePrice
)
