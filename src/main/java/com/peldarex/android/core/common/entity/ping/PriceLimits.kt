/*
 * Parcelable price cap, where max stays null if no upper bound is given.
 */
package com.peldarex.android.core.common.entity.ping

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class PriceLimits(val max: Int? = null) : Parcelable
