/*
 * Nullable action names with raw JSON params and a reassignable source field.
 */
package com.peldarex.android.core.network.entity

import com.google.gson.JsonElement

data class RemotePeldarexActionStack(
    val actions: List<String?>? = null,
    val params: JsonElement? = null,
    var source: String? = null
)
