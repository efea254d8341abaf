/*
 * Describes one store feature entry; every field, including the nested dict, is optional and
 * defaults to null.
 */
package com.peldarex.android.core.network.entity.iap

data class RemoteStoreFeature(
    val state: String? = null,
    val iconId: String? = null,
    val badge: String? = null,
    val label: String? = null,
    val type: String? = null,
    val dict: RemoteDict? = null
)
