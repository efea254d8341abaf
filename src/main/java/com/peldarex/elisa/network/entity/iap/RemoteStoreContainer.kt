/*
 * Pairs a remote store with a product type; neither value may be null.
 */
package com.peldarex.elisa.network.entity.iap

import com.peldarex.elisa.core.entity.iap.ProductType

data class RemoteStoreContainer(
        val remoteStore: RemoteStore,
        val productType: ProductType)
