/*
 * Pairs a non-null RemoteProductGroup with its ProductType.
 */
package com.peldarex.android.core.network.entity.iap

import com.peldarex.android.core.common.entity.iap.ProductType

/**
 * As a data class, two containers are equal when both their group and their type are equal.
 */
data class RemoteProductGroupContainer(
  val remoteProductGroup: RemoteProductGroup,
    val productType: ProductType
)
