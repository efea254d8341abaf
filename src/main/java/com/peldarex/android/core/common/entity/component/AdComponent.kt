/*
 * Holds an ad slot's type, sizes, unit and targeting, with an optional action card fallback.
 */
package com.peldarex.android.core.common.entity.component

data class AdComponent(
  val adType: String,
  val adSizesPreset: String,
  val adUnit: String,
  val keywords: List<String>,
  val contentUrls: List<String>,
  val fallback: ActionCardComponent?) : Component()
