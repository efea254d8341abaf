/*
 * Describes a banner with title, text, call-to-action buttons, actions, a style and one asset.
 */
package com.peldarex.android.core.common.entity.component

import com.peldarex.android.core.common.entity.PeldarexAction

data class BannerComponent(
  val title: String,
  val text: String,
  val ctas: List<ComponentCta>,
  val action: List<PeldarexAction>,
  val style: Style,
  val asset: ComponentAsset) : Component()
