/*
 * Chooses a concrete discover item class from the JSON object's type string and lets the Gson
 * context decode the whole element with that class's type token. Each result is checked with an
 * is-test. A null or unexpected decode becomes an empty RemoteUnknownDiscoverComponent, while a
 * type with no branch becomes one holding the raw type string. The structure mirrors
 * RemoteComponentJsonDeserializer, but it is keyed on type and ItemType.
 */
package com.peldarex.android.core.network.component

import app.network.typetokens.RemoteActionItemToken
import app.network.typetokens.RemoteCarouselToken
import app.network.typetokens.RemoteCollectionToken
import app.network.typetokens.RemoteItemToken
import app.network.typetokens.RemoteSectionIndicatorToken
import app.network.typetokens.RemoteShopWindowItemToken
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.peldarex.android.core.common.entity.item.ItemType
import com.peldarex.android.core.network.entity.RemoteActionItem
import com.peldarex.android.core.network.entity.RemoteCarousel
import com.peldarex.android.core.network.entity.RemoteCollection
import com.peldarex.android.core.network.entity.RemoteItem
import com.peldarex.android.core.network.entity.RemoteSectionIndicator
import com.peldarex.android.core.network.entity.RemoteShopWindowItem
import com.peldarex.android.core.network.entity.RemoteUnknownDiscoverComponent
import java.lang.reflect.Type

class RemoteDiscoverItemComponentDeserializer : JsonDeserializer<Any> {

    /**
     * context is non-null, so decoding is never skipped the way it can be in the action card and
     * carousel deserializers.
     */
    override fun deserialize(jsonElement: JsonElement?, type: Type?, context: JsonDeserializationContext): Any {
        if (jsonElement == null) throw JsonParseException("Element is null.")
        val jsonObject = jsonElement.asJsonObject
                ?: throw JsonParseException("Element is null.")

        // The type key must be present as a primitive; a missing key throws on asString rather
        // than falling to the unknown branch.
        val itemTypeString = jsonObject.getAsJsonPrimitive("type").asString
        val itemType = ItemType.fromValue(itemTypeString)
        return when (itemType) {
            ItemType.ACTION_ITEM -> {
                val component: Any? = context.deserialize(jsonElement, RemoteActionItemToken().type)
                when (component) {
                    is RemoteActionItem -> component
                    else -> RemoteUnknownDiscoverComponent()
                }
            }
            // A discover carousel is decoded with RemoteCarouselToken into RemoteCarousel, a
            // different class from the component-level RemoteCarouselComponent.
            ItemType.CAROUSEL -> {
                val component: Any? = context.deserialize(jsonElement, RemoteCarouselToken().type)
                when (component) {
                    is RemoteCarousel -> component
                    else -> RemoteUnknownDiscoverComponent()
                }
            }
            ItemType.COLLECTION -> {
                val component: Any? = context.deserialize(jsonElement, RemoteCollectionToken().type)
                when (component) {
                    is RemoteCollection -> component
                    else -> RemoteUnknownDiscoverComponent()
                }
            }
            // Both ITEM and PRO_SELLER_ITEM are decoded with RemoteItemToken and returned as
            // RemoteItem; nothing in this branch records which of the two it was beyond what the
            // JSON itself carries.
            ItemType.ITEM, ItemType.PRO_SELLER_ITEM -> {
                val component: Any? = context.deserialize(jsonElement, RemoteItemToken().type)
                when (component) {
                    is RemoteItem -> component
                    else -> RemoteUnknownDiscoverComponent()
                }
            }
            ItemType.SECTION_INDICATOR -> {
                val component: Any? =
                        context.deserialize(jsonElement, RemoteSectionIndicatorToken().type)
                when (component) {
                    is RemoteSectionIndicator -> component
                    else -> RemoteUnknownDiscoverComponent()
                }
            }
            ItemType.SHOP -> {
                val component: Any? =
                        context.deserialize(jsonElement, RemoteShopWindowItemToken().type)
                when (component) {
                    is RemoteShopWindowItem -> component
                    else -> RemoteUnknownDiscoverComponent()
                }
            }
            else -> RemoteUnknownDiscoverComponent(jsonObject.getAsJsonPrimitive("type").asString)
        }
    }

}
