/*
 * Groups an optional main store, item store, status and subscription product, each null when not
 * supplied.
 */
package com.peldarex.elisa.core.entity.iap

data class RemoteUnifiedStore(
  val main: RemoteStore? = null,
  val item: RemoteStore? = null,
  val status: RemoteIAPStatus? = null,
  val subscription: RemoteProduct? = null
)
