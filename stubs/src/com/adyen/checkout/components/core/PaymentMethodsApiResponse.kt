// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the list of payment methods the server offers.
package com.adyen.checkout.components.core

import com.adyen.checkout.core.internal.data.model.ModelObject
import kotlinx.parcelize.Parcelize
import org.json.JSONArray
import org.json.JSONObject

@Parcelize
data class PaymentMethodsApiResponse(
    var storedPaymentMethods: List<StoredPaymentMethod>? = null,
    var paymentMethods: List<PaymentMethod>? = null,
) : ModelObject() {
    companion object {
        @JvmField
        val SERIALIZER = object : Serializer<PaymentMethodsApiResponse> {
            // Entries pass through the element serializers, so the fields those skip are lost,
            // which Adyen's library keeps.
            override fun serialize(modelObject: PaymentMethodsApiResponse): JSONObject = JSONObject()
                .putOpt("storedPaymentMethods", modelObject.storedPaymentMethods?.let { l -> JSONArray(l.map { StoredPaymentMethod.SERIALIZER.serialize(it) }) })
                .putOpt("paymentMethods", modelObject.paymentMethods?.let { l -> JSONArray(l.map { PaymentMethod.SERIALIZER.serialize(it) }) })

            override fun deserialize(jsonObject: JSONObject) = PaymentMethodsApiResponse(
                jsonObject.optJSONArray("storedPaymentMethods")?.let { a ->
                    List(a.length()) { StoredPaymentMethod.SERIALIZER.deserialize(a.getJSONObject(it)) }
                },
                jsonObject.optJSONArray("paymentMethods")?.let { a ->
                    List(a.length()) { PaymentMethod.SERIALIZER.deserialize(a.getJSONObject(it)) }
                },
            )
        }
    }
}
