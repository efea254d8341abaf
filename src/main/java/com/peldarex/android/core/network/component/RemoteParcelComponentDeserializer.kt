/*
 * Collects parcel components from the content array of a JSON object into a RemoteParcelComponents
 * wrapper. Each array entry is dispatched on its component_type, decoded by the Gson context with
 * a matching type token, and kept only if the result is a RemoteParcelComponent. Anything else is
 * dropped, so the output can be shorter than the input but keeps its order. Select components need
 * a second key, component_data.list_element_type, to choose among the weight range, package format
 * and shipping service tokens.
 */
package com.peldarex.android.core.network.component

import app.network.typetokens.RemoteParcelDealCardToken
import app.network.typetokens.RemoteParcelHeaderToken
import app.network.typetokens.RemoteParcelMarkdownToken
import app.network.typetokens.RemoteParcelPackageFormatToken
import app.network.typetokens.RemoteParcelShippingServiceToken
import app.network.typetokens.RemoteParcelWeightRangeToken
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.peldarex.android.core.common.entity.component.ParcelComponentListElementType
import com.peldarex.android.core.common.entity.component.RemoteParcelComponentType
import com.peldarex.android.core.network.entity.zalsaLor.RemoteParcelComponent
import com.peldarex.android.core.network.entity.zalsaLor.RemoteParcelComponents
import java.lang.reflect.Type

class RemoteParcelComponentDeserializer : JsonDeserializer<Any> {

    override fun deserialize(jsonElement: JsonElement?, type: Type?, context: JsonDeserializationContext): Any {
        if (jsonElement == null) throw JsonParseException("Element is null.")
        // Unlike the other deserializers there is no null fallback after asJsonObject, and a
        // non-object element throws from Gson.
        val jsonObject: JsonObject = jsonElement.asJsonObject

        val components: MutableList<RemoteParcelComponent<*>> = mutableListOf()

        // content must be present as an array, because a missing key makes the forEach call on
        // null throw. An empty array yields an empty wrapper.
        jsonObject.getAsJsonArray("content").forEach {
            // Every entry must be a JSON object with a primitive component_type, or parsing stops
            // with an exception instead of skipping that entry.
            val subJsonObject = it.asJsonObject

            val component = when (RemoteParcelComponentType.from(
                    subJsonObject.getAsJsonPrimitive("component_type").asString)) {
                RemoteParcelComponentType.ACTION_CARD -> {
                    val component: Any? = context.deserialize(
                            subJsonObject,
                            RemoteParcelDealCardToken().type)
                    when (component) {
                        is RemoteParcelComponent<*> -> component
                        else -> null
                    }
                }
                RemoteParcelComponentType.MARKDOWN -> {
                    val component: Any? = context.deserialize(
                            subJsonObject,
                            RemoteParcelMarkdownToken().type)
                    when (component) {
                        is RemoteParcelComponent<*> -> component
                        else -> null
                    }
                }
                RemoteParcelComponentType.HEADER -> {
                    val component: Any? = context.deserialize(
                            subJsonObject,
                            RemoteParcelHeaderToken().type)
                    when (component) {
                        is RemoteParcelComponent<*> -> component
                        else -> null
                    }
                }
                RemoteParcelComponentType.SELECT -> {
                    // This local type shadows the method parameter. It is null for a list element
                    // type with no token, which drops the component. component_data and
                    // list_element_type must both exist, or the chain throws.
                    val type = when (ParcelComponentListElementType.from(subJsonObject.getAsJsonObject("component_data").getAsJsonPrimitive("list_element_type").asString)) {
                        ParcelComponentListElementType.WEIGHT_RANGE -> RemoteParcelWeightRangeToken().type
                        ParcelComponentListElementType.PACKAGE_FORMAT -> RemoteParcelPackageFormatToken().type
                        ParcelComponentListElementType.SHIPPING_SERVICE -> RemoteParcelShippingServiceToken().type
                        else -> null
                    }
                    if (type != null) {
                        val component: Any? = context.deserialize(
                                subJsonObject,
                                type)
                        when (component) {
                            is RemoteParcelComponent<*> -> component
                            else -> null
                        }
                    } else {
                        null
                    }
                }
                else -> null
            }

            // Null marks an entry whose type had no branch or whose decode failed the is-check;
            // such entries are skipped silently.
            if (component != null) {
                components.add(component)
            }
        }

        return RemoteParcelComponents(components)

    }

}
