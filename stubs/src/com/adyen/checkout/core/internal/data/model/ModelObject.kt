// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the base of the models that travel as JSON, with their serializer.
package com.adyen.checkout.core.internal.data.model

import android.os.Parcelable
import org.json.JSONObject

abstract class ModelObject : Parcelable {
    interface Serializer<T : ModelObject> {
        fun serialize(modelObject: T): JSONObject

        fun deserialize(jsonObject: JSONObject): T
    }
}
