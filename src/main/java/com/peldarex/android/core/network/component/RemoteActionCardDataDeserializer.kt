/*
 * Builds a RemoteActionCardData from a JSON object. It reads the card_type string, picks the
 * concrete card class from it, and hands the nested card and style objects back to the Gson
 * context through type tokens. Missing pieces are replaced rather than rejected: no card object
 * gives RemoteActionCard.UNDEFINED, and no style object gives a default RemoteStyle.
 */
package com.peldarex.android.core.network.component

import app.network.typetokens.RemoteActionCardDefaultItemToken
import app.network.typetokens.RemoteActionCardItemCardToken
import app.network.typetokens.RemoteActionCardShopWindowToken
import app.network.typetokens.RemoteStyleToken
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.peldarex.android.core.common.entity.component.ActionCardType
import com.peldarex.android.core.network.entity.component.RemoteActionCard
import com.peldarex.android.core.network.entity.component.RemoteActionCardData
import com.peldarex.android.core.network.entity.component.RemoteStyle
import java.lang.reflect.Type

class RemoteActionCardDataDeserializer : JsonDeserializer<Any> {

    override fun deserialize(jsonElement: JsonElement?, type: Type?, context: JsonDeserializationContext?): Any {
        if (jsonElement == null) throw JsonParseException("Element is null.")
        val jsonObject = jsonElement.asJsonObject
                ?: throw JsonParseException("Element is null.")
        // The raw string, not the parsed enum, is passed into the result below, so card_type is
        // kept exactly as received.
        val cardTypeString = jsonObject.getAsJsonPrimitive("card_type")?.asString
        val cardType = cardTypeString?.let { ActionCardType.from(it) }
        val cardJson = jsonObject.getAsJsonObject("card")
        // A null context makes every branch yield null, which the elvis at the end turns into
        // UNDEFINED, the same result as an absent card object.
        val card = if (cardJson == null) {
            RemoteActionCard.UNDEFINED
        } else {
            // Unknown or missing card types fall back to the default item
            when (cardType) {
                ActionCardType.DEFAULT -> context?.deserialize<RemoteActionCard.DefaultItem>(
                        cardJson, RemoteActionCardDefaultItemToken().type)
                ActionCardType.ITEM_CARD -> context?.deserialize<RemoteActionCard.ItemCard>(
                        cardJson, RemoteActionCardItemCardToken().type)
                ActionCardType.SHOP_WINDOW_CARD -> context?.deserialize<RemoteActionCard.ShopWindow>(
                        cardJson, RemoteActionCardShopWindowToken().type)
                else -> context?.deserialize<RemoteActionCard.DefaultItem>(
                        cardJson, RemoteActionCardDefaultItemToken().type)
            } ?: RemoteActionCard.UNDEFINED
        }

        // An absent style falls back to an empty RemoteStyle() so this result never carries a null
        // style, whereas the carousel deserializer leaves its style null.
        val styleJsonObject = jsonObject.getAsJsonObject("style")
        val style = styleJsonObject
                ?.let { context?.deserialize<RemoteStyle>(it, RemoteStyleToken().type) }
                ?: RemoteStyle()

        return RemoteActionCardData(cardTypeString, card, style)

    }

}
