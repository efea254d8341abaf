/*
 * Pairs a mutable list of ZalreTraRow rows with a UiDict; the class itself does not implement
 * Parcelable.
 */
package com.peldarex.android.core.common.entity.item

import com.peldarex.android.core.common.entity.UiDict

data class ZalreTraContent(val rows: ArrayList<ZalreTraRow>, val uiDict: UiDict)
