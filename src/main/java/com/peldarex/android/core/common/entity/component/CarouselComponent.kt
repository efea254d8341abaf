/*
 * Describes a carousel of action cards with header content, one call-to-action, template, style
 * and card type.
 */
package com.peldarex.android.core.common.entity.component

data class CarouselComponent(
  val title: String,
  val subtitle: String,
  val titleBadges: Map<String, Boolean>,
  val cta: ComponentCta,
  val items: List<ActionCard>,
  val template: String,
  val style: Style,
  val actionCardType: ActionCardType
) : Component()
