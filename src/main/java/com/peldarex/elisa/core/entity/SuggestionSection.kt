/*
 * Mutable suggestion data in which every field is nullable and defaults to null, so it can be
 * built empty and filled in later; the nullable Booleans keep "unset" apart from false.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SuggestionSection(var suggestions: List<String>? = null,
                             var rawQuery: String? = null,
                             var category: String? = null,
                             var inContext: Boolean? = null,
                             var showBanner: Boolean? = null
) : Parcelable
