/*
 * Parcelable search suggestion holding raw query text, label, sublabel and actions, each
 * defaulting to empty.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class SearchSuggestion(
        val rawQuery: String = "",
        val label: String = "",
        val sublabel: String = "",
        val actions: List<PeldarexAction> = emptyList(),
): Parcelable
