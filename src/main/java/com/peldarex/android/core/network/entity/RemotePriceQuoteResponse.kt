/*
 * Describes one quoted service by name, icon id and a non-null price; selected is the only
 * defaulted field, false.
 */
package com.peldarex.android.core.network.entity

data class RemotePriceQuoteResponse(val service: String?,
                               val serviceName: String?,
                               val iconId: String?,
                               val price: RemotePrice,
                               val selected: Boolean = false)
