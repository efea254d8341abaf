package com.peldarex.android.core.network.entity.component

/** Represents an component that contains an avatar image for a user. Optionally that avatar can be wrapped in an Action */
data class RemoteComponentAvatar(
  val action: String? = null,
  val asset: RemoteAsset? = null
)
