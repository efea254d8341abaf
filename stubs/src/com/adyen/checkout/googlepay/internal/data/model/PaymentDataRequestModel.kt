// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: a Google Pay payment data request; SERIALIZER writes it as the JSON
// that PaymentDataRequest.fromJson reads.
package com.adyen.checkout.googlepay.internal.data.model

import com.adyen.checkout.googlepay.MerchantInfo
import com.adyen.checkout.googlepay.ShippingAddressParameters
import org.json.JSONArray
import org.json.JSONObject

data class PaymentDataRequestModel(
    val apiVersion: Int,
    val apiVersionMinor: Int,
    val merchantInfo: MerchantInfo?,
    val allowedPaymentMethods: List<GooglePayPaymentMethodModel>?,
    val transactionInfo: TransactionInfoModel?,
    val isEmailRequired: Boolean,
    val isShippingAddressRequired: Boolean,
    val shippingAddressParameters: ShippingAddressParameters?,
) {
    /**
     * This serializer only writes JSON; Adyen's SERIALIZER also deserializes a request from JSON,
     * and this one has no such method.
     */
    object Serializer {
        fun serialize(modelObject: PaymentDataRequestModel): JSONObject = JSONObject().apply {
            put("apiVersion", modelObject.apiVersion)
            put("apiVersionMinor", modelObject.apiVersionMinor)
            modelObject.merchantInfo?.let {
                put("merchantInfo", JSONObject().putOpt("merchantName", it.merchantName).putOpt("merchantId", it.merchantId))
            }
            modelObject.allowedPaymentMethods?.let { methods ->
                put("allowedPaymentMethods", JSONArray(methods.map { method ->
                    JSONObject()
                        .put("type", method.type)
                        .put("parameters", JSONObject()
                            .put("allowedAuthMethods", JSONArray(method.allowedAuthMethods))
                            .put("allowedCardNetworks", JSONArray(method.allowedCardNetworks)))
                        .put("tokenizationSpecification", JSONObject()
                            .put("type", "PAYMENT_GATEWAY")
                            .put("parameters", JSONObject()
                                .put("gateway", method.gateway)
                                .put("gatewayMerchantId", method.gatewayMerchantId)))
                }))
            }
            modelObject.transactionInfo?.let {
                put("transactionInfo", JSONObject()
                    .putOpt("currencyCode", it.currencyCode)
                    .putOpt("countryCode", it.countryCode)
                    .putOpt("transactionId", it.transactionId)
                    .putOpt("totalPriceStatus", it.totalPriceStatus)
                    .putOpt("totalPrice", it.totalPrice)
                    .putOpt("totalPriceLabel", it.totalPriceLabel)
                    .putOpt("checkoutOption", it.checkoutOption))
            }
            put("emailRequired", modelObject.isEmailRequired)
            put("shippingAddressRequired", modelObject.isShippingAddressRequired)
            modelObject.shippingAddressParameters?.let {
                put("shippingAddressParameters", JSONObject()
                    .putOpt("allowedCountryCodes", it.allowedCountryCodes?.let(::JSONArray))
                    .put("phoneNumberRequired", it.phoneNumberRequired))
            }
        }
    }

    companion object {
        @JvmField
        val SERIALIZER = Serializer
    }
}
