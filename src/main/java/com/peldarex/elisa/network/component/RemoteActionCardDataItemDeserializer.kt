/*
 * Picks one of four remote action card shapes for a JSON object that carries no type tag. It
 * checks which keys are present, in a fixed priority, and maps the result to an internal label.
 * The label then chooses the type token that the Gson context uses to build the card. A null
 * context result gives RemoteActionCard.UNDEFINED.
 */
package com.peldarex.elisa.network.component

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.peldarex.elisa.network.entity.component.RemoteActionCard
import java.lang.reflect.Type
import componenttokens.RemoteCtaCardTypeToken
import app.network.typetokens.RemoteActionCardDefaultItemToken as RemoteDefaultActionCardTypeToken
import app.network.typetokens.RemoteActionCardItemCardToken as RemoteItemCardTypeToken
import app.network.typetokens.RemoteActionCardShopWindowToken as RemoteShopWindowCardTypeToken

class RemoteActionCardDataItemDeserializer : JsonDeserializer<Any?> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Any? {
        val jsonObject = json?.asJsonObject ?: throw JsonParseException("Element is null.")
        // The card type is inferred from which fields are present.
        val actionCardItemType =
            when {
                // The checks run top to bottom, and the first match wins, so the order decides
                // overlaps. An object with both "price" and "shop_info" becomes an item card. An
                // object with "title" and "subtitle" becomes a default card. Only "title" alone
                // gives a CTA card, and an object with none of these keys becomes a default card.
                jsonObject.has("price") || jsonObject.has("mediaBadge") -> TYPE_ITEM_CARD
                jsonObject.has("shop_info") -> TYPE_SHOP_WINDOW_CARD
                jsonObject.has("pill") || jsonObject.has("subtitle") -> TYPE_DEFAULT_ACTION_CARD
                jsonObject.has("title") -> TYPE_CTA_CARD
                else -> TYPE_DEFAULT_ACTION_CARD
            }

        // Each branch passes the whole object to the context. A null context or a null result
        // turns into UNDEFINED rather than null.
        return when (actionCardItemType) {
            TYPE_ITEM_CARD -> {
                context?.deserialize<RemoteActionCard.ItemCard>(jsonObject, RemoteItemCardTypeToken().type)
                    ?: RemoteActionCard.UNDEFINED
            }
            TYPE_DEFAULT_ACTION_CARD -> {
                context?.deserialize<RemoteActionCard.DefaultItem>(jsonObject, RemoteDefaultActionCardTypeToken().type)
                    ?: RemoteActionCard.UNDEFINED
            }
            TYPE_SHOP_WINDOW_CARD -> {
                context?.deserialize<RemoteActionCard.ShopWindow>(jsonObject, RemoteShopWindowCardTypeToken().type)
                    ?: RemoteActionCard.UNDEFINED
            }
            TYPE_CTA_CARD -> {
                context?.deserialize<RemoteActionCard.CtaCardItem>(jsonObject, RemoteCtaCardTypeToken().type)
                    ?: RemoteActionCard.UNDEFINED
            }
            else -> RemoteActionCard.UNDEFINED
        }
    }

    /**
     * These labels are only compared inside deserialize to route between branches. They are never
     * read from or written to the JSON.
     */
    private companion object {

        const val TYPE_ITEM_CARD = "item_card"
        const val TYPE_CTA_CARD = "cta_card"
        const val TYPE_SHOP_WINDOW_CARD = "shop_window_card"
        const val TYPE_DEFAULT_ACTION_CARD = "default_action_card"
    }
}
