// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: writes a JSON object into a parcel as its text.
package com.adyen.checkout.components.core

import android.os.Parcel
import kotlinx.parcelize.Parceler
import org.json.JSONObject

object JsonParceler : Parceler<JSONObject?> {
    override fun create(parcel: Parcel): JSONObject? = parcel.readString()?.let { JSONObject(it) }

    override fun JSONObject?.write(parcel: Parcel, flags: Int) {
        parcel.writeString(this?.toString())
    }
}
