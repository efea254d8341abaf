/*
 * Describes a carousel component by its title, subtitle, badge map, single call-to-action, items,
 * template name, style and action card type. It gives that description value equality, hashing and
 * a readable toString. Equality compares all eight properties. The badge map compares by its
 * entries regardless of their order, while the items list compares in order.
 */
package com.peldarex.elisa.component.discoverItem

import carousel.CarouselItem

import com.peldarex.android.core.common.entity.component.ActionCardType
import com.peldarex.elisa.core.entity.component.Cta
import com.peldarex.elisa.core.entity.component.Style

class CarouselComponentDiscoverItem(
    val componentTitle: String,
    val subtitle: String,
    val titleBadges: Map<String, Boolean>,
    val cta: Cta,
    val items: List<CarouselItem>,
    val template: String,
    val style: Style,
    val actionCardType: ActionCardType
) : ComponentDiscoverItem(componentTitle) {

    /**
     * Only another CarouselComponentDiscoverItem can match, and each property is compared with its
     * own equals, including each CarouselItem in the items list.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CarouselComponentDiscoverItem) return false

        if (componentTitle != other.componentTitle) return false
        if (subtitle != other.subtitle) return false
        if (titleBadges != other.titleBadges) return false
        if (cta != other.cta) return false
        if (items != other.items) return false
        if (template != other.template) return false
        if (style != other.style) return false
        if (actionCardType != other.actionCardType) return false

        return true
    }

    /**
     * Uses the same eight properties as equals, folded with the multiplier 31. A change to any
     * badge entry or item changes the hash.
     */
    override fun hashCode(): Int {
        var result = componentTitle.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + titleBadges.hashCode()
        result = 31 * result + cta.hashCode()
        result = 31 * result + items.hashCode()
        result = 31 * result + template.hashCode()
        result = 31 * result + style.hashCode()
        result = 31 * result + actionCardType.hashCode()
        return result
    }

    override fun toString(): String =
        "CarouselComponentDiscoverItem(componentTitle=$componentTitle, subtitle=$subtitle, " +
            "titleBadges=$titleBadges, cta=$cta, items=$items, template=$template, " +
            "style=$style, actionCardType=$actionCardType)"
}
