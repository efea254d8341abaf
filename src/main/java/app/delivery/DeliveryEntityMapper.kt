/*
 * Turns one of four network entities (a delivery option, shipping instructions, a category filter
 * details container or a tag) into its domain object. The conversion is chosen by the kind value
 * fixed when the mapper is built. Nested entries go to the injected mapper, which each branch
 * casts to the type it needs, so one instance can feed another. An input or mapper that does not
 * match the kind makes the cast throw ClassCastException.
 */
package app.delivery

import app.compat.ViewUtils2
import app.mapper2.RemoteEntityMapper2
import app.mapping.ping.TagListItemMapper
import app.requests.RemoteCategoryFilterDetailsContainer
import app.requests.RemoteCategoryPriceContainer
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.DeliveryOption
import com.peldarex.android.core.common.entity.ShippingInstructions
import com.peldarex.android.core.common.entity.filter.CategoryFilterDetails
import com.peldarex.android.core.common.entity.filter.CategoryPrice
import com.peldarex.android.core.common.entity.ping.PeldarexTag
import com.peldarex.android.core.common.entity.ping.PeldarexTagListItem
import com.peldarex.android.core.network.entity.delivery.RemoteDeliveryOption
import com.peldarex.android.core.network.entity.delivery.RemoteShippingInstructions
import com.peldarex.android.core.network.entity.ping.RemoteTag
import core.toPeldarexActions

// kind picks the mapping: 0 delivery option, 1 shipping instructions, 2 category filter details, else tag
class DeliveryEntityMapper (
    private val mapper: Mapper<*, *>,
    private val kind: Int
) : Mapper<Any, Any> {

    /**
     * Missing text fields become "" and missing lists become emptyList(), except in the tag
     * branch; nothing here checks that objectToMap matches kind before the cast.
     */
    override fun map(objectToMap: Any): Any {
        return when (kind) {
            0 -> {
                val localInput = objectToMap as RemoteDeliveryOption

                val title = localInput.title ?: ""
                val description = localInput.description ?: ""
                val iconId = localInput.iconId ?: ""
                // Each detail entry goes through the mapper cast to ItemDeliveryOptionMapper, so a
                // kind 0 instance must be built with one.
                val details = localInput.details?.map {
                    (mapper as ItemDeliveryOptionMapper).map(it)
                } ?: emptyList()
                val badgeLabel = localInput.badgeLabel ?: ""
                val isSelected = ViewUtils2.isTrue(localInput.selected)
                // The call action is converted by toPeldarexActions, as DeliveryOptionItemMapper
                // does, even when ctaAction is null.
                val actions = toPeldarexActions(localInput.ctaAction)

                DeliveryOption(title, description, iconId, details, badgeLabel, isSelected, actions)
            }
            1 -> {
                val localInput = objectToMap as RemoteShippingInstructions

                val title = localInput.title ?: ""
                val description = localInput.description ?: ""
                val ctaText = localInput.ctaText ?: ""
                // Each option is mapped by a nested DeliveryEntityMapper and cast to
                // DeliveryOption, so that inner instance must be built with kind 0; any other kind
                // throws on the cast.
                val options = localInput.options?.map {
                    (mapper as DeliveryEntityMapper).map(it) as DeliveryOption
                } ?: emptyList()

                ShippingInstructions(title, description, ctaText, options)
            }
            2 -> {
                val localInput = objectToMap as RemoteCategoryFilterDetailsContainer

                // With no price the result is CategoryFilterDetails(null); with a price, the price
                // and categoryKey are wrapped together so the price mapper receives both.
                val categoryPrice = localInput.remoteCategoryFilterDetails.price
                val price = if (categoryPrice != null) {
                    val container = RemoteCategoryPriceContainer(categoryPrice, localInput.categoryKey)
                    (mapper as RemoteEntityMapper2).map(container) as CategoryPrice
                } else {
                    null
                }

                CategoryFilterDetails(price)
            }
            else -> {
                val localInput = objectToMap as RemoteTag

                val type = localInput.type
                val value = localInput.value
                // Unlike the other branches, a missing list stays null here instead of becoming
                // empty; type and value pass through unchanged.
                val list = localInput.list?.map { (mapper as TagListItemMapper).map(it) as PeldarexTagListItem }

                PeldarexTag(type, value, list)
            }
        }
    }
}
