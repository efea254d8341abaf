/*
 * Turns a carousel JSON object into RemoteCarouselData. The value of list_element_type chooses
 * which list type token the Gson context uses to decode the list array, so all elements of one
 * carousel share one card class. Title and subtitle are read directly, while title_badges, cta and
 * style are nested objects handed to the context with their own tokens. An absent list yields an
 * empty list, while absent badges, cta or style stay null.
 */
package com.peldarex.android.core.network.component

import app.network.typetokens.BooleanMapToken
import app.network.typetokens.RemoteActionCardDefaultItemListToken
import app.network.typetokens.RemoteActionCardItemCardListToken
import app.network.typetokens.RemoteActionCardShopWindowListToken
import app.network.typetokens.RemoteComponentCtaToken
import app.network.typetokens.RemoteStyleAltToken
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.peldarex.android.core.common.entity.component.ActionCardType
import com.peldarex.android.core.network.entity.component.RemoteActionCard
import com.peldarex.android.core.network.entity.component.RemoteCarouselData
import com.peldarex.android.core.network.entity.component.RemoteComponentCta
import com.peldarex.android.core.network.entity.component.RemoteStyle
import java.lang.reflect.Type

class RemoteCarouselDataDeserializer : JsonDeserializer<Any> {

    override fun deserialize(jsonElement: JsonElement?, type: Type?, context: JsonDeserializationContext?): Any {
        if (jsonElement == null) throw JsonParseException("Element is null.")
        val jsonObject = jsonElement.asJsonObject
                ?: throw JsonParseException("Element is null.")
        // Parsed to the enum here; only its id, not the raw string, reaches the result, and it is
        // null when the field is absent.
        val listElementType = jsonObject.getAsJsonPrimitive("list_element_type")
                ?.asString?.let { ActionCardType.from(it) }
        val listJson = jsonObject.getAsJsonArray("list")
        // Unknown or missing element types fall back to default items
        val list: List<RemoteActionCard> = listJson?.let {
            // When context is null this yields null, and the elvis below turns it into an empty
            // list, the same as a missing list array.
            context?.deserialize<List<RemoteActionCard>>(
                    it, when (listElementType) {
                ActionCardType.DEFAULT -> RemoteActionCardDefaultItemListToken().type
                ActionCardType.ITEM_CARD -> RemoteActionCardItemCardListToken().type
                ActionCardType.SHOP_WINDOW_CARD -> RemoteActionCardShopWindowListToken().type
                else -> RemoteActionCardDefaultItemListToken().type
            })
        } ?: emptyList()
        val title = jsonObject.getAsJsonPrimitive("title")?.asString
        val subtitle = jsonObject.getAsJsonPrimitive("subtitle")?.asString
        val titleBadgesJson = jsonObject.getAsJsonObject("title_badges")
        // Badges are a JSON object whose values decode as booleans, for example {"new": true}
        // becomes a map with key new mapped to true.
        val titleBadges: Map<String, Boolean>? = titleBadgesJson?.let {
            context?.deserialize<Map<String, Boolean>>(
                    titleBadgesJson,
                    BooleanMapToken().type
            )
        }
        val ctaJson = jsonObject.getAsJsonObject("cta")
        val cta: RemoteComponentCta? = ctaJson?.let {
            context?.deserialize<RemoteComponentCta>(
                    ctaJson,
                    RemoteComponentCtaToken().type
            )
        }
        return RemoteCarouselData(
                title,
                subtitle,
                titleBadges,
                cta,
                list,
                jsonObject.getAsJsonObject("style")?.let {
                    // Decoded with RemoteStyleAltToken rather than the token the action card
                    // deserializer uses, and no default is substituted when style is absent.
                    context?.deserialize<RemoteStyle>(
                            it,
                            RemoteStyleAltToken().type
                    )
                },
                listElementType?.id)
    }

}
