/*
 * Width, height and depth as integers plus a label, all nullable.
 */
package com.peldarex.android.core.network.entity.zalsaLor

data class RemoteMaxDimensions(
    val label: String? = null,
    val width: Int? = null,
    val height: Int? = null,
    val depth: Int? = null
)
