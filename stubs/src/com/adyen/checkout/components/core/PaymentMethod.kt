// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: a payment method the server offers.
package com.adyen.checkout.components.core

import com.adyen.checkout.core.internal.data.model.ModelObject
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

@Parcelize
data class PaymentMethod(
    var type: String? = null,
    var name: String? = null,
    var brands: List<String>? = null,
    var brand: String? = null,
    var fundingSource: String? = null,
    var issuers: List<Issuer>? = null,
    var configuration: Configuration? = null,
    var details: List<InputDetail>? = null,
    var apps: List<AppData>? = null,
) : ModelObject() {
    companion object {
        @JvmField
        val SERIALIZER = object : Serializer<PaymentMethod> {
            // Writes four fields only; the library also writes brands, issuers, configuration,
            // details and apps.
            override fun serialize(modelObject: PaymentMethod): JSONObject = JSONObject()
                .putOpt("type", modelObject.type)
                .putOpt("name", modelObject.name)
                .putOpt("brand", modelObject.brand)
                .putOpt("fundingSource", modelObject.fundingSource)

            // Skips issuers, configuration, details and apps, which the library reads.
            override fun deserialize(jsonObject: JSONObject) = PaymentMethod(
                type = jsonObject.optString("type").ifEmpty { null },
                name = jsonObject.optString("name").ifEmpty { null },
                brands = jsonObject.optJSONArray("brands")?.let { a -> List(a.length()) { a.getString(it) } },
                brand = jsonObject.optString("brand").ifEmpty { null },
                fundingSource = jsonObject.optString("fundingSource").ifEmpty { null },
            )
        }
    }
}
