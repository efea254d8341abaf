/*
 * Turns a page component JSON object into the remote component class named by its "component_type"
 * string. The string is looked up among RemoteComponentType.allTypes(), and the match picks a type
 * token. The Gson context builds the component from that token, and a checked cast confirms the
 * expected class. Every failure inside a known branch becomes an empty RemoteUnknownComponent. A
 * type with no branch becomes a RemoteUnknownComponent that carries the raw type string.
 */
package com.peldarex.elisa.network.component

import componenttypes.RemoteComponentType
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.peldarex.android.core.network.entity.component.RemoteActionCardComponent
import com.peldarex.android.core.network.entity.component.RemoteAdComponent
import com.peldarex.android.core.network.entity.component.RemoteBannerComponent
import com.peldarex.android.core.network.entity.component.RemoteCarouselComponent
import com.peldarex.android.core.network.entity.component.RemoteDividerComponent
import com.peldarex.android.core.network.entity.component.RemoteHardcodedBannerComponent
import com.peldarex.android.core.network.entity.component.RemoteHeaderComponent
import com.peldarex.android.core.network.entity.component.RemoteItemSlideComponent
import com.peldarex.android.core.network.entity.component.RemotePaginationComponent
import com.peldarex.android.core.network.entity.component.RemoteSelectListComponent
import com.peldarex.android.core.network.entity.component.RemoteUnknownComponent
import java.lang.reflect.Type
import app.network.typetokens.RemoteActionCardComponentToken as RemoteActionCardComponentTypeToken
import app.network.typetokens.RemoteAdComponentToken as RemoteAdComponentTypeToken
import app.network.typetokens.RemoteBannerComponentToken as RemoteBannerComponentTypeToken
import app.network.typetokens.RemoteCarouselComponentToken as RemoteCarouselComponentTypeToken
import app.network.typetokens.RemoteDividerComponentToken as RemoteDividerComponentTypeToken
import app.network.typetokens.RemoteHardcodedBannerComponentToken as RemoteHardcodedBannerComponentTypeToken
import app.network.typetokens.RemoteHeaderComponentToken as RemoteHeaderComponentTypeToken
import app.network.typetokens.RemoteItemSlideComponentToken as RemoteItemSlideComponentTypeToken
import app.network.typetokens.RemotePaginationComponentToken as RemotePaginationComponentTypeToken
import app.network.typetokens.RemoteSelectListComponentToken as RemoteSelectListComponentTypeToken

class RemoteComponentJsonDeserializer : JsonDeserializer<Any?> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): Any {
        val jsonObject = json?.asJsonObject ?: throw JsonParseException("Element is null.")
        // A missing "component_type" key makes getAsJsonPrimitive return null, and asString then
        // throws a NullPointerException. A non-string value throws from Gson. In both cases the
        // code never reaches the unknown fallback.
        val componentType: String = jsonObject.getAsJsonPrimitive("component_type").asString
        // find does a linear scan and returns the first entry whose value equals the string
        // exactly. No match gives NONE, which, like any type without a branch below, goes to the
        // else case.
        val component = RemoteComponentType.allTypes().find {
            it.value == componentType
        } ?: RemoteComponentType.NONE

        // Every branch follows the same pattern: deserialize, then use as? to check the expected
        // class. If the context returns null or an object of another class, the result is
        // RemoteUnknownComponent() with no type string. Only the else case keeps the original
        // string. Adding a component type therefore needs both a RemoteComponentType value and a
        // branch here.
        return when (component) {
            RemoteComponentType.DIVIDER_COMPONENT_TYPE -> {
                // json is passed here, not jsonObject. They are the same element, since jsonObject
                // is only json viewed as an object.
                context.deserialize<Any?>(
                    json,
                    RemoteDividerComponentTypeToken().type
                ) as? RemoteDividerComponent ?: RemoteUnknownComponent()
            }
            RemoteComponentType.CAROUSEL_COMPONENT_TYPE -> {
                context.deserialize<Any?>(
                    json,
                    RemoteCarouselComponentTypeToken().type
                ) as? RemoteCarouselComponent ?: RemoteUnknownComponent()
            }
            RemoteComponentType.ITEM_SLIDE_COMPONENT_TYPE -> {
                context.deserialize<Any?>(
                    json,
                    RemoteItemSlideComponentTypeToken().type
                ) as? RemoteItemSlideComponent ?: RemoteUnknownComponent()
            }
            RemoteComponentType.BANNER_COMPONENT_TYPE -> {
                context.deserialize<Any?>(
                    json,
                    RemoteBannerComponentTypeToken().type
                ) as? RemoteBannerComponent ?: RemoteUnknownComponent()
            }
            RemoteComponentType.HEADER_COMPONENT_TYPE -> {
                context.deserialize<Any?>(
                    json,
                    RemoteHeaderComponentTypeToken().type
                ) as? RemoteHeaderComponent ?: RemoteUnknownComponent()
            }
            RemoteComponentType.AD_COMPONENT_TYPE -> {
                context.deserialize<Any?>(
                    json,
                    RemoteAdComponentTypeToken().type
                ) as? RemoteAdComponent ?: RemoteUnknownComponent()
            }
            RemoteComponentType.ACTION_CARD_COMPONENT_TYPE -> {
                context.deserialize<Any?>(
                    json,
                    RemoteActionCardComponentTypeToken().type
                ) as? RemoteActionCardComponent ?: RemoteUnknownComponent()
            }
            RemoteComponentType.PAGINATION_COMPONENT_TYPE -> {
                context.deserialize<Any?>(
                    json,
                    RemotePaginationComponentTypeToken().type
                ) as? RemotePaginationComponent ?: RemoteUnknownComponent()
            }
            // HARDCODED_COMPONENT_TYPE maps to the hardcoded banner token and class.
            RemoteComponentType.HARDCODED_COMPONENT_TYPE -> {
                context.deserialize<Any?>(
                    json,
                    RemoteHardcodedBannerComponentTypeToken().type
                ) as? RemoteHardcodedBannerComponent ?: RemoteUnknownComponent()
            }
            // SELECT_LIST is the last type with a branch. Anything after it reads component_type a
            // second time to store the raw string.
            RemoteComponentType.SELECT_LIST -> {
                context.deserialize<Any?>(
                    json,
                    RemoteSelectListComponentTypeToken().type
                ) as? RemoteSelectListComponent ?: RemoteUnknownComponent()
            }
            else -> RemoteUnknownComponent(jsonObject.getAsJsonPrimitive("component_type").asString)
        }
    }
}
