/*
 * Holds an optional title, subtitle and style, each null unless supplied.
 */
package com.peldarex.elisa.network.entity.zalsaLor.componentData

import com.peldarex.android.core.network.entity.component.RemoteStyle

data class RemoteHeaderData(
    val title: String? = null,
    val subtitle: String? = null,
    val style: RemoteStyle? = null
)
