/*
 * Gson reads the JSON key "object" into savedSearch; exists is a separate nullable flag.
 */
package com.peldarex.android.core.network.entity

import com.google.gson.annotations.SerializedName

data class RemoteSavedSearchContainer(
    val exists: Boolean?,
    @SerializedName("object")
    val savedSearch: RemoteSavedSearch?
)
