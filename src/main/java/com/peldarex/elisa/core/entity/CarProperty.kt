/*
 * Parcelable car property: an ID plus an optional name and icon ID.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CarProperty(
    val id: String,
    val name: String?,
    val iconId: String?
) : Parcelable {
    /**
     * Sets iconId to an empty string, not null.
     */
    constructor(id: String, name: String?) : this(id, name, "")
}
