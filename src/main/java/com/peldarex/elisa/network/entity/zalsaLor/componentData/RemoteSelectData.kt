/*
 * Holds an optional title, subtitle, style and a list of generic T; all default to null.
 */
package com.peldarex.elisa.network.entity.zalsaLor.componentData

import com.peldarex.android.core.network.entity.component.RemoteStyle

data class RemoteSelectData<T>(
    val title: String? = null,
    val subtitle: String? = null,
    val listElementType: String? = null,
    val list: List<T>? = null,
    val style: RemoteStyle? = null
)
