// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the details an action component would send back.
package com.adyen.checkout.components.core

import com.adyen.checkout.core.internal.data.model.ModelObject
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith
import org.json.JSONObject

@Parcelize
data class ActionComponentData(
    var paymentData: String? = null,
    var details: @WriteWith<JsonParceler> JSONObject? = null,
) : ModelObject() {
    companion object {
        @JvmField
        val SERIALIZER = object : Serializer<ActionComponentData> {
            override fun serialize(modelObject: ActionComponentData): JSONObject = JSONObject()
                .putOpt("paymentData", modelObject.paymentData)
                .putOpt("details", modelObject.details)

            // An empty paymentData string comes back as null here, which Adyen's own deserializer
            // does not do.
            override fun deserialize(jsonObject: JSONObject) = ActionComponentData(
                jsonObject.optString("paymentData").ifEmpty { null },
                jsonObject.optJSONObject("details"),
            )
        }
    }
}
