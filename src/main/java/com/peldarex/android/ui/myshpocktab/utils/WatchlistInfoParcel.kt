/*
 * Parcelable holder for a nullable notifyType, a mutable mItemIndex, and the first index and count
 * of an appended range.
 */
package com.peldarex.android.ui.myshpocktab.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WatchlistInfoParcel(
    val notifyType: String?,
    var mItemIndex: Int,
    val mListAppendedFirstIndex: Int,
    val mListAppendedItemsCount: Int
) : Parcelable
