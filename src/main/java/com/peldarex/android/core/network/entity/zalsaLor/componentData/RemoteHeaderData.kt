/*
 * Groups an optional title, subtitle and RemoteStyle, and any field left out stays null.
 */
package com.peldarex.android.core.network.entity.zalsaLor.componentData

import com.peldarex.android.core.network.entity.component.RemoteStyle

data class RemoteHeaderData(
        val title: String? = null,
        val subtitle: String? = null,
        val style: RemoteStyle? = null
)
