/*
 * Holds the data for a carousel discover component: its title, which it also passes to
 * ComponentDiscoverItem, plus subtitle, badge flags, call to action, carousel items, template,
 * style and action card type, all parcelable between Android components.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcelable

import com.peldarex.elisa.core.entity.component.ComponentCta
import com.peldarex.elisa.core.entity.component.Style

import com.peldarex.android.core.common.entity.component.ActionCardType
import discover.CarouselItem

import kotlinx.parcelize.Parcelize

@Parcelize
data class CarouselComponentDiscoverItem(
    override val componentTitle: String,
    val subtitle: String,
    val titleBadges: Map<String, Boolean>,
    val cta: ComponentCta,
    val items: List<CarouselItem>,
    val template: String,
    val style: Style,
    val actionCardType: ActionCardType
) : ComponentDiscoverItem(componentTitle = componentTitle), Parcelable
