/*
 * Groups the selling, buying and watching summaries with a saved-search count into one Parcelable
 * value.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Watchlist(
    val selling: WatchlistInfo,
    val buying: WatchlistInfo,
    val watching: WatchlistInfo,
    val savedSearches: Int
) : Parcelable
