/*
 * Parcelable wrapper for an optional price limit, null when none is set.
 */
package com.peldarex.android.core.common.entity.ping

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class FilterDetails(val price: PriceLimits? = null) : Parcelable
