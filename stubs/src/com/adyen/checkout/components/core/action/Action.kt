// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: an action the server asks the app to take after a payment.
package com.adyen.checkout.components.core.action

import com.adyen.checkout.core.exception.CheckoutException
import com.adyen.checkout.core.internal.data.model.ModelObject
import org.json.JSONObject

abstract class Action : ModelObject() {
    abstract var type: String?
    abstract var paymentData: String?
    abstract var paymentMethodType: String?

    companion object {
        @JvmField
        val SERIALIZER = object : Serializer<Action> {
            override fun serialize(modelObject: Action): JSONObject {
                val json = JSONObject()
                    .putOpt("type", modelObject.type)
                    .putOpt("paymentData", modelObject.paymentData)
                    .putOpt("paymentMethodType", modelObject.paymentMethodType)
                when (modelObject) {
                    is RedirectAction -> json.putOpt("method", modelObject.method).putOpt("url", modelObject.url)
                    is Threeds2Action -> json.putOpt("token", modelObject.token).putOpt("subtype", modelObject.subtype)
                }
                return json
            }

            override fun deserialize(jsonObject: JSONObject): Action {
                fun opt(key: String) = jsonObject.optString(key).ifEmpty { null }
                // Knows only redirect, nativeRedirect and threeDS2 here; the library also builds
                // its other action types, such as await, QR code and voucher, and throws only for
                // unknown types.
                return when (val type = opt("type")) {
                    RedirectAction.ACTION_TYPE, "nativeRedirect" ->
                        RedirectAction(type, opt("paymentData"), opt("paymentMethodType"), opt("method"), opt("url"))
                    Threeds2Action.ACTION_TYPE ->
                        Threeds2Action(type, opt("paymentData"), opt("paymentMethodType"), opt("token"), opt("subtype"))
                    else -> throw CheckoutException("Action type not found - $type")
                }
            }
        }
    }
}
