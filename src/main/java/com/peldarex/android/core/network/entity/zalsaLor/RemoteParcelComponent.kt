/*
 * Generic wrapper that pairs a type string and template with data of type T.
 */
package com.peldarex.android.core.network.entity.zalsaLor

data class RemoteParcelComponent<T>(
    val componentType: String? = null,
    val componentData: T? = null,
    val template: String? = null
)
