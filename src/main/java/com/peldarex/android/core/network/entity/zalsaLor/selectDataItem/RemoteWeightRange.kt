/*
 * Holds an identified weight range whose integer bounds may each be null.
 */
package com.peldarex.android.core.network.entity.zalsaLor.selectDataItem

data class RemoteWeightRange(
    val id: String? = null,
    val min: Int? = null,
    val max: Int? = null
)
