/*
 * Describes a badge by type, label and style; each is nullable with no default.
 */
package com.peldarex.android.core.network.entity.iap

import com.peldarex.android.core.network.entity.component.RemoteStyle

data class RemotePremiumBadge(
    val type: String?,
    val label: String?,
    val style: RemoteStyle?
)
