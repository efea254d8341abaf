// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: a payment method the shopper stored.
package com.adyen.checkout.components.core

import com.adyen.checkout.core.internal.data.model.ModelObject
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

@Parcelize
data class StoredPaymentMethod(
    var type: String? = null,
    var name: String? = null,
    var brand: String? = null,
    var expiryMonth: String? = null,
    var expiryYear: String? = null,
    var holderName: String? = null,
    var id: String? = null,
    var lastFour: String? = null,
    var shopperEmail: String? = null,
    var supportedShopperInteractions: List<String>? = null,
    var bankAccountNumber: String? = null,
    var cashtag: String? = null,
) : ModelObject() {
    companion object {
        @JvmField
        val SERIALIZER = object : Serializer<StoredPaymentMethod> {
            // Writes five fields only, where the library writes every field.
            override fun serialize(modelObject: StoredPaymentMethod): JSONObject = JSONObject()
                .putOpt("type", modelObject.type)
                .putOpt("name", modelObject.name)
                .putOpt("brand", modelObject.brand)
                .putOpt("id", modelObject.id)
                .putOpt("lastFour", modelObject.lastFour)

            // Leaves supportedShopperInteractions, bankAccountNumber and cashtag unread, unlike
            // the library.
            override fun deserialize(jsonObject: JSONObject) = StoredPaymentMethod(
                type = jsonObject.optString("type").ifEmpty { null },
                name = jsonObject.optString("name").ifEmpty { null },
                brand = jsonObject.optString("brand").ifEmpty { null },
                expiryMonth = jsonObject.optString("expiryMonth").ifEmpty { null },
                expiryYear = jsonObject.optString("expiryYear").ifEmpty { null },
                holderName = jsonObject.optString("holderName").ifEmpty { null },
                id = jsonObject.optString("id").ifEmpty { null },
                lastFour = jsonObject.optString("lastFour").ifEmpty { null },
                shopperEmail = jsonObject.optString("shopperEmail").ifEmpty { null },
            )
        }
    }
}
