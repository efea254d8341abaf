/*
 * Pairs a store payload with its ProductType; neither value may be null.
 */
package com.peldarex.android.core.network.entity.iap

import com.peldarex.android.core.common.entity.iap.ProductType

data class RemoteStoreContainer(
    val remoteStore: RemoteStore,
    val productType: ProductType
)
