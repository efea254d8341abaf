/*
 * Groups optional main and item stores with an optional status, all defaulting to null.
 */
package com.peldarex.elisa.network.entity.iap

data class RemoteUnifiedStore(val main: RemoteStore? = null, val item: RemoteStore? = null, val status: RemoteIAPStatus? = null)
