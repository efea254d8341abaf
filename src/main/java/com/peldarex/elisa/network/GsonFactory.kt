/*
 * Builds the Gson used for network payloads, with snake_case field naming and custom adapters for
 * dates, payment summaries, cancel info, cascader details, input types and several remote
 * component types. DateTimeConverter maps epoch seconds to Joda DateTime and back.
 * CancelledDeserializer and OfferConverter accept either a bare primitive or an object, and fall
 * back to null or placeholder values when parsing fails. OfferConverter builds its summary from
 * four named sub-objects, each handed back to the Gson context.
 */
package com.peldarex.elisa.network

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.common.entity.cascader.Cascader
import com.peldarex.android.core.common.entity.cascader.InputBaseType
import com.peldarex.elisa.network.cascader.CascaderJsonDeserializer
import com.peldarex.elisa.network.cascader.CascaderJsonSerializer
import com.peldarex.elisa.network.cascader.RemoteCascaderJsonDeserializer
import com.peldarex.elisa.network.component.RemoteActionCardDataItemDeserializer
import com.peldarex.elisa.network.component.RemoteComponentJsonDeserializer
import com.peldarex.elisa.network.component.RemoteDiscoverItemComponentDeserializer
import com.peldarex.elisa.network.component.RemoteParcelComponentDeserializer
import com.peldarex.android.core.network.entity.RemoteCancelInfo
import com.peldarex.android.core.network.entity.RemoteCascader
import com.peldarex.android.core.network.entity.RemoteDiscoverItemComponent
import com.peldarex.elisa.network.entity.RemotePaymentSummary
import com.peldarex.elisa.network.entity.RemotePaymentSummaryDetail
import com.peldarex.android.core.network.entity.RemoteShubiProps
import com.peldarex.elisa.network.entity.component.RemoteActionCard
import com.peldarex.android.core.network.entity.component.RemoteComponent
import com.peldarex.android.core.network.entity.filters.RemoteFilter
import com.peldarex.android.core.network.entity.filters.RemoteInput
import com.peldarex.android.core.network.entity.zalsaLor.RemoteParcelComponents
import com.peldarex.elisa.network.filters.RemoteFilterDeserializer
import com.peldarex.elisa.network.filters.RemoteInputDeserializer

import java.lang.reflect.Type
import java.math.BigInteger

import org.joda.time.DateTime
import org.json.JSONObject

object GsonFactory {
    /**
     * Each call builds a new Gson. The naming policy maps a field such as totalAmount to
     * total_amount. For Cascader.Item.Details and InputBaseType, the serializer and the
     * deserializer are registered separately; each adapter handles only its own direction and
     * leaves the other to the other registration.
     */
    fun createGson(): Gson {
        return GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .registerTypeAdapter(DateTime::class.java, DateTimeConverter())
            .registerTypeAdapter(RemoteParcelComponents::class.java, RemoteParcelComponentDeserializer())
            .registerTypeAdapter(RemotePaymentSummary::class.java, OfferConverter())
            .registerTypeAdapter(RemoteCascader.Item.Details::class.java, RemoteCascaderJsonDeserializer())
            .registerTypeAdapter(Cascader.Item.Details::class.java, CascaderJsonDeserializer())
            .registerTypeAdapter(Cascader.Item.Details::class.java, CascaderJsonSerializer())
            .registerTypeAdapter(InputBaseType::class.java, TaxonomyInputTypeJsonSerializer())
            .registerTypeAdapter(InputBaseType::class.java, TaxonomyInputTypeJsonDeserializer())
            .registerTypeAdapter(RemoteInput::class.java, RemoteInputDeserializer())
            .registerTypeAdapter(RemoteFilter::class.java, RemoteFilterDeserializer())
            .registerTypeAdapter(RemoteDiscoverItemComponent::class.java, RemoteDiscoverItemComponentDeserializer())
            .registerTypeAdapter(RemoteComponent::class.java, RemoteComponentJsonDeserializer())
            .registerTypeAdapter(RemoteActionCard::class.java, RemoteActionCardDataItemDeserializer())
            .registerTypeAdapter(RemoteShubiProps::class.java, RemoteShubiPropsJsonDeserializer())
            .registerTypeAdapter(RemoteCancelInfo::class.java, CancelledDeserializer())
            .create()
    }

    /**
     * The wire format is whole epoch seconds, while DateTime holds milliseconds.
     */
    class DateTimeConverter : JsonDeserializer<DateTime>, JsonSerializer<DateTime> {
        override fun deserialize(
            json: JsonElement, typeOfT: Type, context: JsonDeserializationContext
        ): DateTime {
            return try {
                // For example, 1700000000 becomes 1700000000000 ms. BigInteger.toLong keeps only
                // the low 64 bits, so a value too large for a long wraps silently instead of
                // throwing.
                json.asBigInteger.multiply(BigInteger.valueOf(1000)).toLong().let {
                    DateTime(it)
                }
            } catch (ex: Exception) {
                // A fraction such as 1.5, a non-numeric string or a non-primitive makes
                // asBigInteger throw, and the result falls back to the epoch itself.
                DateTime(0L)
            }
        }

        override fun serialize(
            src: DateTime, typeOfSrc: Type, context: JsonSerializationContext
        ): JsonElement {
            // Integer division drops the milliseconds and truncates toward zero: 1999 ms gives 1,
            // and -1500 ms gives -1.
            return JsonPrimitive(src.millis / 1000)
        }
    }

    /**
     * A JSON null gives null. Any primitive, such as true or a string, gives a RemoteCancelInfo
     * with all four fields null, which records that the value was present without details. An
     * object is parsed field by field, and any failure gives null.
     */
    class CancelledDeserializer : JsonDeserializer<RemoteCancelInfo?> {
        override fun deserialize(
            json: JsonElement, typeOfT: Type, context: JsonDeserializationContext
        ): RemoteCancelInfo? {
            return if (!json.isJsonNull) {
                if (json.isJsonPrimitive) {
                    RemoteCancelInfo(null, null, null, null)
                } else try {
                    // A plain Gson is used because context.deserialize for this type would call
                    // this same deserializer again. That Gson has default field naming, not the
                    // snake_case policy, and none of the adapters registered above.
                    Gson().fromJson(json.toString(), RemoteCancelInfo::class.java)
                } catch (e: Exception) {
                    null
                }
            } else null
        }
    }

    /**
     * Registered for RemotePaymentSummary. It returns null for a JSON null and for any object that
     * fails to parse.
     */
    class OfferConverter : JsonDeserializer<Any?> {
        override fun deserialize(
            json: JsonElement, typeOfT: Type, context: JsonDeserializationContext
        ): RemotePaymentSummary? {
            return when {
                !json.isJsonNull -> {
                    var result: RemotePaymentSummary? = null
                    if (json.isJsonPrimitive) {
                        // JsonElement.toString keeps JSON quoting, so a string primitive "12.50"
                        // is stored with its quotes, while the number 12.5 is stored as 12.5. The
                        // other three details stay empty.
                        result = RemotePaymentSummary(
                            RemotePaymentSummaryDetail(json.toString(), null, ""),
                            RemotePaymentSummaryDetail(),
                            RemotePaymentSummaryDetail(),
                            RemotePaymentSummaryDetail()
                        )
                    } else {
                        try {
                            // An array or another non-object makes this constructor throw, so
                            // result stays null.
                            val jsonObjectFromResponse = JSONObject(json.toString())

                            result = RemotePaymentSummary(
                                deserializeDetail(
                                    context,
                                    jsonObjectFromResponse,
                                    "item"
                                ),
                                deserializeDetail(
                                    context,
                                    jsonObjectFromResponse,
                                    "buyer_protection"
                                ),
                                deserializeDetail(
                                    context,
                                    jsonObjectFromResponse,
                                    "shipping"
                                ),
                                deserializeDetail(
                                    context,
                                    jsonObjectFromResponse,
                                    "total"
                                )
                            )
                        } catch (ignored: Exception) {
                        }
                    }
                    result
                }
                else -> {
                    null
                }
            }
        }

        companion object {
            /**
             * A missing key or a JSON null value gives an empty detail. Otherwise the value is
             * written out and parsed again, so the context applies the snake_case policy and the
             * registered adapters. For example, {"item": null, "total": {...}} gives an empty item
             * and a parsed total. If context.deserialize throws, the exception reaches the
             * caller's catch and the whole summary becomes null.
             */
            fun deserializeDetail(
                context: JsonDeserializationContext,
                jsonObjectFromResponse: JSONObject,
                detailName: String
            ): RemotePaymentSummaryDetail {
                return if (!jsonObjectFromResponse.has(detailName) || jsonObjectFromResponse.isNull(
                        detailName
                    )
                ) {
                    RemotePaymentSummaryDetail()
                } else context.deserialize(
                    JsonParser.parseString(jsonObjectFromResponse.get(detailName).toString()),
                    object : TypeToken<RemotePaymentSummaryDetail>() {}.type
                )
            }
        }
    }
}
