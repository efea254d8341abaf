/*
 * Describes a store product as nested, all-nullable data; products can hold child RemoteProduct
 * entries, so a product forms a tree of any depth.
 */
package com.peldarex.android.core.network.entity.iap

/**
 * Every field defaults to null, so a construction that omits a field gets null there rather than
 * failing.
 */
public data class RemoteProduct(
  val id: String? = null,
  val products: List<RemoteProduct>? = null,
  val features: List<RemoteStoreFeature>? = null,
  val displayType: String? = null,
  val expiresAt: Long? = null,
  val iconId: String? = null,
  val type: String? = null,
  val durationUnits: Long? = null,
  val units: Long? = null,
  val discountBase: String? = null,
  val dict: RemoteDict? = null,
  val unit: String? = null,
  val label: String? = null,
  val default: Boolean? = null,
  val theme: String? = null,
  val badge: String? = null
)
