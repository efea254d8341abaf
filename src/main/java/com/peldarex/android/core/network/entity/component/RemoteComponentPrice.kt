package com.peldarex.android.core.network.entity.component

/** Represents a price element. */
data class RemoteComponentPrice(
  var currency: String?,
  var amount: String?,
  var label: String?
)
