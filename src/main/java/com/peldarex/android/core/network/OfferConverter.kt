/*
 * A Gson deserializer that builds a RemotePaymentSummary from either a bare primitive or an object
 * keyed item, buyer_protection, shipping and total. An object is re-read through org.json so that
 * each key's presence and null-ness can be checked. Each present value is then handed back to the
 * Gson context as a RemotePaymentSummaryDetail. Absent or null keys become empty details, and a
 * JSON null returns null.
 */
package com.peldarex.android.core.network

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.peldarex.android.core.network.entity.RemotePaymentSummary
import com.peldarex.android.core.network.entity.RemotePaymentSummaryDetail
import java.lang.reflect.Type
import org.json.JSONException
import org.json.JSONObject

class OfferConverter : JsonDeserializer<Any?> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Any? {
        if (json.isJsonNull) return null
        var offer: RemotePaymentSummary? = null
        if (json.isJsonPrimitive) {
            // The primitive's plain value becomes the item detail; the
            // other three details are empty.
            offer = RemotePaymentSummary(
                RemotePaymentSummaryDetail(json.asString, null, ""),
                RemotePaymentSummaryDetail(),
                RemotePaymentSummaryDetail(),
                RemotePaymentSummaryDetail()
            )
        } else {
            // A failure on any of the four keys leaves offer null, so one bad detail discards the
            // whole summary rather than only that part.
            try {
                val jsonObj = JSONObject(json.toString())
                val item = deserializeSummaryDetail(context, jsonObj, "item")
                val protection = deserializeSummaryDetail(context, jsonObj, "buyer_protection")
                val shipping = deserializeSummaryDetail(context, jsonObj, "shipping")
                val total = deserializeSummaryDetail(context, jsonObj, "total")
                offer = RemotePaymentSummary(item, protection, shipping, total)
            } catch (e: Exception) {

            }
        }
        return offer
    }

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun deserializeSummaryDetail(context: JsonDeserializationContext, jsonObj: JSONObject, key: String): RemotePaymentSummaryDetail {
            // Checking both has and isNull treats an absent key and an explicit JSON null alike:
            // both yield a default detail.
            if (jsonObj.has(key) && !jsonObj.isNull(key)) {
                // The org.json value is turned back into text and reparsed into a Gson tree, so
                // the context can apply whatever adapters it has for the detail type.
                val jsonObject = JsonParser.parseString(jsonObj.get(key).toString())
                val remotePaymentSummaryDetail: RemotePaymentSummaryDetail = context.deserialize(jsonObject, RemotePaymentSummaryDetailTypeToken().type)
                return remotePaymentSummaryDetail
            }
            return RemotePaymentSummaryDetail()
        }
    }
}
