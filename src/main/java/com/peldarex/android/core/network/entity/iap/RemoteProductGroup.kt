/*
 * Describes a product group with icon, asset, type, visibility and dict fields plus its products,
 * all nullable and null by default.
 */
package com.peldarex.android.core.network.entity.iap

data class RemoteProductGroup(
  val id: String? = null,
  val iconId: String? = null,
  val assetId: String? = null,
  val type: String ? = null,
  val products: List<RemoteProduct>? = null,
  val visible: Boolean? = null,
  val dict: RemoteDict? = null
)
