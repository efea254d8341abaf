/*
 * Builds a RemoteParcelComponents list from the "content" array of a JSON object. Each element's
 * "component_type" is mapped to a RemoteParcelComponentType, and that type picks a type token.
 * List components look one level deeper, at component_data.list_element_type. Elements with no
 * token, or whose context result is not a RemoteParcelComponent, are skipped. The elements that
 * remain keep their array order.
 */
package com.peldarex.elisa.network.component

import componenttypes.RemoteListElementType
import componenttypes.RemoteParcelComponentType
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.peldarex.android.core.network.entity.zalsaLor.RemoteParcelComponent
import com.peldarex.android.core.network.entity.zalsaLor.RemoteParcelComponents
import java.lang.reflect.Type
import componenttokens.RemoteListElementFirstTypeToken
import componenttokens.RemoteListElementSecondTypeToken
import componenttokens.RemoteListElementThirdTypeToken
import componenttokens.RemoteParcelDefaultComponentTypeToken
import componenttokens.RemoteParcelSecondComponentTypeToken
import componenttokens.RemoteParcelThirdComponentTypeToken

class RemoteParcelComponentDeserializer : JsonDeserializer<Any?> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): Any? {
        // A null element throws JsonParseException, and a non-object element throws from Gson's
        // asJsonObject.
        val jsonObject = (json ?: throw JsonParseException("Element is null.")).asJsonObject!!
        val listRemoteParcelComponent = mutableListOf<RemoteParcelComponent>()

        // A missing "content" key or a non-array value throws here, so the whole parse fails. An
        // empty array gives an empty component list.
        jsonObject.getAsJsonArray("content").forEach { jsonElement ->
            val jsonObjectVal = jsonElement.asJsonObject
            // Declared without a value so that Kotlin's definite assignment rules require each
            // when branch to set it exactly once. Every branch sets it to the element itself.
            val jsonVal: JsonObject
            // A missing "component_type" key on any element throws and aborts the whole list, not
            // just that element.
            val type = RemoteParcelComponentType.fromValue(
                jsonObjectVal.getAsJsonPrimitive("component_type").asString
            )

            val typeToken = when (type) {
                RemoteParcelComponentType.DEFAULT_TYPE -> {
                    jsonVal = jsonObjectVal
                    RemoteParcelDefaultComponentTypeToken().type
                }
                RemoteParcelComponentType.SECOND_TYPE -> {
                    jsonVal = jsonObjectVal
                    RemoteParcelSecondComponentTypeToken().type
                }
                RemoteParcelComponentType.THIRD_TYPE -> {
                    jsonVal = jsonObjectVal
                    RemoteParcelThirdComponentTypeToken().type
                }
                RemoteParcelComponentType.LIST_TYPE -> {
                    jsonVal = jsonObjectVal
                    // For list components the token comes from component_data.list_element_type.
                    // If "component_data" is missing, the nested lookup throws. An unrecognised
                    // element type gives a null token, so the element is dropped.
                    when (RemoteListElementType.fromValue(
                        jsonObjectVal.getAsJsonObject("component_data")
                            .getAsJsonPrimitive("list_element_type").asString
                    )) {
                        RemoteListElementType.DEFAULT_LIST_ELEMENT_TYPE -> {
                            RemoteListElementFirstTypeToken().type
                        }
                        RemoteListElementType.SECOND_LIST_ELEMENT_TYPE -> {
                            RemoteListElementSecondTypeToken().type
                        }
                        RemoteListElementType.THIRD_LIST_ELEMENT_TYPE -> {
                            RemoteListElementThirdTypeToken().type
                        }
                        else -> null
                    }
                }
                else -> {
                    jsonVal = jsonObjectVal
                    null
                }
            }
            // The context runs only when a token exists. The as? cast turns both a null result and
            // an object of another class into null. For example, with content [default, unknown
            // type, list with unknown element type], only the default element is added.
            val remoteParcelComponent =
                typeToken?.let { context.deserialize<Any>(jsonVal, it) } as? RemoteParcelComponent
            if (remoteParcelComponent != null) {
                listRemoteParcelComponent.add(remoteParcelComponent)
            }
        }
        // The wrapper is always returned, even when every element was skipped.
        return RemoteParcelComponents(listRemoteParcelComponent)
    }
}
