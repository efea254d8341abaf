/*
 * Describes one selectable package format with an identifier, texts and optional maximum
 * dimensions and weight; every field is nullable and defaults to null.
 */
package com.peldarex.android.core.network.entity.zalsaLor.selectDataItem

import com.peldarex.android.core.network.entity.zalsaLor.RemoteMaxDimensions
import com.peldarex.android.core.network.entity.zalsaLor.RemoteMaxWeight

data class RemotePackageFormat(
    val id: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val maxDimensions: RemoteMaxDimensions? = null,
    val maxWeight: RemoteMaxWeight? = null
)
