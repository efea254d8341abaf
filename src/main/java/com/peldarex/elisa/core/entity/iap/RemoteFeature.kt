/*
 * Holds one feature's optional values, each null unless set.
 */
package com.peldarex.elisa.core.entity.iap

data class RemoteFeature(
    val iconId: String? = null,
    val badge: Int? = null,
    val label: String? = null,
    val type: String? = null,
    val dict: Map<String, Any>? = null
)
