/*
 * Turns a discover feed entry into the remote item class that matches its "type" string.
 * ItemType.fromValue maps the string to an ItemType, which picks the type token passed back to the
 * Gson context. A checked cast then confirms the result. A failed or mismatched result becomes an
 * empty RemoteUnknownDiscoverComponent. A type without a branch gives one that holds the raw
 * string.
 */
package com.peldarex.elisa.network.component

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.peldarex.elisa.core.entity.item.ItemType
import com.peldarex.android.core.network.entity.RemoteActionItem
import com.peldarex.android.core.network.entity.RemoteCarousel
import com.peldarex.android.core.network.entity.RemoteCollection
import com.peldarex.android.core.network.entity.RemoteItem
import com.peldarex.android.core.network.entity.RemoteSectionIndicator
import com.peldarex.android.core.network.entity.RemoteShopWindowItem
import com.peldarex.android.core.network.entity.RemoteUnknownDiscoverComponent
import java.lang.reflect.Type
import app.network.typetokens.RemoteActionItemToken as RemoteActionItemTypeToken
import app.network.typetokens.RemoteCarouselToken as RemoteCarouselTypeToken
import app.network.typetokens.RemoteCollectionToken as RemoteCollectionTypeToken
import app.network.typetokens.RemoteItemToken as RemoteItemTypeToken
import app.network.typetokens.RemoteSectionIndicatorToken as RemoteSectionIndicatorTypeToken
import app.network.typetokens.RemoteShopWindowItemToken as RemoteShopWindowItemTypeToken

class RemoteDiscoverItemComponentDeserializer : JsonDeserializer<Any?> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): Any {
        val jsonObject = json?.asJsonObject ?: throw JsonParseException("Element is null.")
        // A missing "type" key makes asString throw a NullPointerException before fromValue runs.
        // The same key is read again in the else branch to keep the unmatched value.
        val itemType = ItemType.fromValue(jsonObject.getAsJsonPrimitive("type").asString)

        // The function is declared to return Any, not Any?, so each branch replaces a null or
        // wrongly typed context result with RemoteUnknownDiscoverComponent().
        return when (itemType) {
            ItemType.SECTION_INDICATOR -> {
                context.deserialize<Any?>(
                    json,
                    RemoteSectionIndicatorTypeToken().type
                ) as? RemoteSectionIndicator ?: RemoteUnknownDiscoverComponent()
            }
            // Both item kinds share the same token and both produce RemoteItem, so the remote
            // class alone does not tell a pro seller item from a plain one.
            ItemType.ITEM, ItemType.PRO_SELLER_ITEM -> {
                context.deserialize<Any?>(
                    json,
                    RemoteItemTypeToken().type
                ) as? RemoteItem ?: RemoteUnknownDiscoverComponent()
            }
            ItemType.CAROUSEL -> {
                context.deserialize<Any?>(
                    json,
                    RemoteCarouselTypeToken().type
                ) as? RemoteCarousel ?: RemoteUnknownDiscoverComponent()
            }
            ItemType.COLLECTION -> {
                context.deserialize<Any?>(
                    json,
                    RemoteCollectionTypeToken().type
                ) as? RemoteCollection ?: RemoteUnknownDiscoverComponent()
            }
            // SHOP entries are built as RemoteShopWindowItem.
            ItemType.SHOP -> {
                context.deserialize<Any?>(
                    json,
                    RemoteShopWindowItemTypeToken().type
                ) as? RemoteShopWindowItem ?: RemoteUnknownDiscoverComponent()
            }
            ItemType.ACTION_ITEM -> {
                context.deserialize<Any?>(
                    json,
                    RemoteActionItemTypeToken().type
                ) as? RemoteActionItem ?: RemoteUnknownDiscoverComponent()
            }
            else -> RemoteUnknownDiscoverComponent(jsonObject.getAsJsonPrimitive("type").asString)
        }
    }
}
