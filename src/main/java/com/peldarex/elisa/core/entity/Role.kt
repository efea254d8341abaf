/*
 * Parcelable set of roles, each carrying its string value, with NONE holding an empty string.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class Role(val role: String) : Parcelable {
    BUYER("buyer"),
    SELLER("seller"),
    NONE("");

    companion object
}
