/*
 * Parcelable holder for an optional maximum, null when absent; Parcelize generates the parcel
 * code.
 */
package com.peldarex.elisa.core.entity.ping

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class PriceLimits(
    val max: Int? = null
) : Parcelable
