// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the data of a payment that a component would submit.
package com.adyen.checkout.components.core

import com.adyen.checkout.components.core.paymentmethod.PaymentMethodDetails
import com.adyen.checkout.core.internal.data.model.ModelObject
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

@Parcelize
data class PaymentComponentData<PaymentMethodDetailsT : PaymentMethodDetails>(
    var paymentMethod: PaymentMethodDetailsT? = null,
    var order: OrderRequest? = null,
    var amount: Amount? = null,
    var storePaymentMethod: Boolean? = null,
    var shopperReference: String? = null,
    var billingAddress: Address? = null,
    var deliveryAddress: Address? = null,
    var shopperName: ShopperName? = null,
    var telephoneNumber: String? = null,
    var shopperEmail: String? = null,
    var dateOfBirth: String? = null,
    var socialSecurityNumber: String? = null,
    var installments: Installments? = null,
    var supportNativeRedirect: Boolean? = null,
) : ModelObject() {
    companion object {
        @JvmField
        val SERIALIZER = object : Serializer<PaymentComponentData<*>> {
            // Writes only these fields, and only the payment method's type, unlike the library,
            // which serializes every field and the method's full details.
            override fun serialize(modelObject: PaymentComponentData<*>): JSONObject = JSONObject()
                .putOpt("paymentMethod", modelObject.paymentMethod?.type?.let { JSONObject().put("type", it) })
                .putOpt("order", modelObject.order?.let { JSONObject().putOpt("pspReference", it.pspReference).putOpt("orderData", it.orderData) })
                .putOpt("amount", modelObject.amount?.let { JSONObject().putOpt("currency", it.currency).put("value", it.value) })
                .putOpt("storePaymentMethod", modelObject.storePaymentMethod)
                .putOpt("shopperReference", modelObject.shopperReference)
                .putOpt("shopperEmail", modelObject.shopperEmail)
                .putOpt("telephoneNumber", modelObject.telephoneNumber)

            // Reads back only amount, storePaymentMethod and shopperReference, where the library
            // reads every field.
            override fun deserialize(jsonObject: JSONObject) = PaymentComponentData<PaymentMethodDetails>(
                amount = jsonObject.optJSONObject("amount")?.let { Amount(it.optString("currency"), it.optLong("value")) },
                storePaymentMethod = if (jsonObject.has("storePaymentMethod")) jsonObject.optBoolean("storePaymentMethod") else null,
                shopperReference = jsonObject.optString("shopperReference").ifEmpty { null },
            )
        }
    }
}
