/*
 * Bundles main and item stores with an IAP status, each nullable.
 */
package com.peldarex.android.core.network.entity.iap

data class RemoteUnifiedStore(
    val main: RemoteStore? = null,
    val item: RemoteStore? = null,
    val status: RemoteIAPStatus? = null
)
