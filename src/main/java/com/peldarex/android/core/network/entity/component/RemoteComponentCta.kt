package com.peldarex.android.core.network.entity.component

/**
 * Represents a CTA button. Optionally, also allows for a shubi tracking object to be defined
 * In addition to the a string label and style.
 */
data class RemoteComponentCta(
  val label: String? = null,
  val action: String? = null,
  val shubi: RemoteTrackingData? = null,
  val style: RemoteStyle? = null
)
