/*
 * Describes one filter entry read from JSON with Gson; every property is nullable and defaults to
 * null, so absent keys leave it null. Some properties use short JSON names through SerializedName
 * (val, q, cat, kw), so renaming those Kotlin properties keeps the JSON keys unchanged.
 */
package com.peldarex.android.core.network.entity.ping

import com.google.gson.annotations.SerializedName
import com.peldarex.android.core.network.entity.RemoteTalleRexGroup
import com.peldarex.android.core.network.entity.category.RemoteProperty

/**
 * Nests category price details, string lists of filters and sorts, a group of assets and a list of
 * properties.
 */
data class RemotePingFilter(
    val key: String? = null,
    @SerializedName("val")
    val value: String? = null,
    val iconId: String? = null,
    @SerializedName("q")
    val query: String? = null,
    val isNew: Boolean? = null,
    @SerializedName("cat")
    val category: String? = null,
    val defaultSort: String? = null,
    val param: String? = null,
    @SerializedName("kw")
    val keywords: List<String>? = null,
    val filterDetails: RemoteCategoryFilterDetails? = null,
    val filterList: List<String>? = null,
    val sortList: List<String>? = null,
    val collectionId: String? = null,
    val categories: String? = null,
    val type: String? = null,
    val url: String? = null,
    val isSuggestion: Boolean? = null,
    val assets: RemoteTalleRexGroup? = null,
    val properties: List<RemoteProperty>? = null
)
