/*
 * Pairs a non-null RemoteProduct with its ProductType.
 */
package com.peldarex.android.core.network.entity.iap

import com.peldarex.android.core.common.entity.iap.ProductType

/**
 * This is not a data class, so two containers compare equal only when they are the same instance.
 */
class RemoteProductContainer(val remoteProduct: RemoteProduct, val productType: ProductType)
