/*
 * Gson-mapped ad fields, reading JSON key "seg_100" into seg100; missing fields stay null.
 */
package com.peldarex.android.core.network.entity

import com.google.gson.annotations.SerializedName

data class RemoteAds(
    val kw: List<String>? = null,
    @SerializedName("seg_100")
    val seg100: String? = null
)
