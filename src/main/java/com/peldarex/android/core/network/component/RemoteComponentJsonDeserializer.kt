/*
 * Dispatches a generic component JSON object to a concrete remote component class according to its
 * component_type string. The whole element, not a sub-object, goes back to the Gson context with
 * the type token for that component. The decoded value is checked against the expected class
 * before it is returned. Every outcome is a component object: a type with no branch becomes a
 * RemoteUnknownComponent carrying the raw type string, and a decode that yields null or an
 * unexpected class becomes a RemoteUnknownComponent with no argument.
 */
package com.peldarex.android.core.network.component

import app.network.typetokens.RemoteActionCardComponentToken
import app.network.typetokens.RemoteAdComponentToken
import app.network.typetokens.RemoteBannerComponentToken
import app.network.typetokens.RemoteCarouselComponentToken
import app.network.typetokens.RemoteDividerComponentToken
import app.network.typetokens.RemoteHardcodedBannerComponentToken
import app.network.typetokens.RemoteHeaderComponentToken
import app.network.typetokens.RemoteItemSlideComponentToken
import app.network.typetokens.RemotePaginationComponentToken
import app.network.typetokens.RemoteSelectListComponentToken
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.peldarex.android.core.common.entity.component.ComponentType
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

class RemoteComponentJsonDeserializer : JsonDeserializer<Any> {

    /**
     * Unlike the action card and carousel deserializers, context is non-null here, so every branch
     * calls it directly and decoding is never skipped.
     */
    override fun deserialize(jsonElement: JsonElement?, type: Type?, context: JsonDeserializationContext): Any {
        if (jsonElement == null) throw JsonParseException("Element is null.")
        val jsonObject = jsonElement.asJsonObject
                ?: throw JsonParseException("Element is null.")

        // component_type must be present as a JSON primitive; if it is absent, calling asString on
        // the null result throws instead of producing an unknown component.
        val componentTypeString = jsonObject.getAsJsonPrimitive("component_type").asString
        val componentType = ComponentType.fromValue(componentTypeString)
        // Each branch follows the same pattern, so supporting a new component type means a
        // ComponentType value, a token and a branch here. A value without a branch falls to else,
        // which reads component_type a second time to record what was received.
        return when (componentType) {
            ComponentType.DIVIDER_COMPONENT_TYPE -> {
                // The is-check guards against the context returning null or another class; either
                // case is downgraded to an empty RemoteUnknownComponent rather than failing the
                // whole parse.
                val component: Any? =
                        context.deserialize(jsonElement, RemoteDividerComponentToken().type)
                when (component) {
                    is RemoteDividerComponent -> component
                    else -> RemoteUnknownComponent()
                }
            }
            ComponentType.CAROUSEL_COMPONENT_TYPE -> {
                val component: Any? =
                        context.deserialize(jsonElement, RemoteCarouselComponentToken().type)
                when (component) {
                    is RemoteCarouselComponent -> component
                    else -> RemoteUnknownComponent()
                }
            }
            ComponentType.ITEM_SLIDE_COMPONENT_TYPE -> {
                val component: Any? =
                        context.deserialize(jsonElement, RemoteItemSlideComponentToken().type)
                when (component) {
                    is RemoteItemSlideComponent -> component
                    else -> RemoteUnknownComponent()
                }
            }
            ComponentType.BANNER_COMPONENT_TYPE -> {
                val component: Any? =
                        context.deserialize(jsonElement, RemoteBannerComponentToken().type)
                when (component) {
                    is RemoteBannerComponent -> component
                    else -> RemoteUnknownComponent()
                }
            }
            ComponentType.HEADER_COMPONENT_TYPE -> {
                val component: Any? =
                        context.deserialize(jsonElement, RemoteHeaderComponentToken().type)
                when (component) {
                    is RemoteHeaderComponent -> component
                    else -> RemoteUnknownComponent()
                }
            }
            ComponentType.AD_COMPONENT_TYPE -> {
                val component: Any? = context.deserialize(jsonElement, RemoteAdComponentToken().type)
                when (component) {
                    is RemoteAdComponent -> component
                    else -> RemoteUnknownComponent()
                }
            }
            ComponentType.ACTION_CARD_COMPONENT_TYPE -> {
                val component: Any? =
                        context.deserialize(jsonElement, RemoteActionCardComponentToken().type)
                when (component) {
                    is RemoteActionCardComponent -> component
                    else -> RemoteUnknownComponent()
                }
            }
            ComponentType.PAGINATION_COMPONENT_TYPE -> {
                val component: Any? =
                        context.deserialize(jsonElement, RemotePaginationComponentToken().type)
                when (component) {
                    is RemotePaginationComponent -> component
                    else -> RemoteUnknownComponent()
                }
            }
            // HARDCODED_COMPONENT_TYPE is decoded with the hardcoded banner token and must come
            // back as a RemoteHardcodedBannerComponent to be kept.
            ComponentType.HARDCODED_COMPONENT_TYPE -> {
                val component: Any? =
                        context.deserialize(jsonElement, RemoteHardcodedBannerComponentToken().type)
                when (component) {
                    is RemoteHardcodedBannerComponent -> component
                    else -> RemoteUnknownComponent()
                }
            }
            ComponentType.SELECT_LIST -> {
                val component: Any? =
                    context.deserialize(jsonElement, RemoteSelectListComponentToken().type)
                when (component) {
                    is RemoteSelectListComponent -> component
                    else -> RemoteUnknownComponent()
                }
            }
            else -> RemoteUnknownComponent(jsonObject.getAsJsonPrimitive("component_type").asString)
        }
    }

}
