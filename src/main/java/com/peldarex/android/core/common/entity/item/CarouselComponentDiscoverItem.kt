/*
 * Describes a component-based carousel entry made of action cards, with a title, subtitle, badges,
 * call to action, template and style. Its title is passed up to ComponentDiscoverItem.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcelable
import com.peldarex.android.core.common.entity.component.ActionCard
import com.peldarex.android.core.common.entity.component.ActionCardType
import com.peldarex.android.core.common.entity.component.ComponentCta
import com.peldarex.android.core.common.entity.component.Style
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class CarouselComponentDiscoverItem(
        override val componentTitle: String,
        val subtitle: String,
        val titleBadges: Map<String, Boolean>,
        val cta: ComponentCta,
        val items: List<@RawValue ActionCard>,
        val template: String,
        val style: Style,
        val actionCardType: ActionCardType
) : ComponentDiscoverItem(componentTitle), Parcelable {
    override fun describeContents(): Int = 0
}
