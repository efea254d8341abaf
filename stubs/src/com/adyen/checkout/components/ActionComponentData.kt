// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the 4.x form of the details an action component would send back.
package com.adyen.checkout.components

import com.adyen.checkout.components.core.JsonParceler
import com.adyen.checkout.core.internal.data.model.ModelObject
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith
import org.json.JSONObject

@Parcelize
data class ActionComponentData(
    var paymentData: String? = null,
    var details: @WriteWith<JsonParceler> JSONObject? = null,
) : ModelObject()
