/*
 * Describes a menu entry with display and error text; the JSON key params fills parameters.
 */
package com.peldarex.android.core.network.entity

import com.google.gson.annotations.SerializedName

data class RemoteContextualMenuItem(
    val activity: String?,
    val text: String?,
    val errorText: String?,
    @SerializedName("params")
    val parameters: Map<String, String>?
)
