/*
 * Holds a background and a text fill. The JSON key "bg" maps to background, and both fields
 * default to null.
 */
package com.peldarex.android.core.network.entity.iap

import com.google.gson.annotations.SerializedName
import com.peldarex.android.core.network.entity.RemoteBackground
import com.peldarex.android.core.network.entity.RemoteTextFill

data class RemoteFeatureUi(
    @SerializedName("bg") val background: RemoteBackground? = null,
    val text: RemoteTextFill? = null
)
