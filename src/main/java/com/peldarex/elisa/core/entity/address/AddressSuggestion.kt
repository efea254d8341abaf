/*
 * Carries one address suggestion's id, type, display text, description and address count as a
 * Parcelable value, with the type enum imported from a shared common package.
 */
package com.peldarex.elisa.core.entity.address

import com.peldarex.android.core.common.entity.address.AddressSuggestionType
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddressSuggestion(
    val id: String,
    val type: AddressSuggestionType,
    val text: String,
    val description: String,
    val addressCount: Int
) : Parcelable
