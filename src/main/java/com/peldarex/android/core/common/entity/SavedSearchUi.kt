/*
 * Parcelable pair of a saved search's actions and its badge, filters and summary.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class SavedSearchUi(
        val actions: List<PeldarexAction> = emptyList(),
        val dict: SavedSearchDict = SavedSearchDict()
): Parcelable
