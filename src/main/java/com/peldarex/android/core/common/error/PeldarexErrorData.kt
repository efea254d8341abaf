/*
 * Parcelable holder of optional item and user identifiers that a PeldarexError can carry.
 */
package com.peldarex.android.core.common.error

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PeldarexErrorData(
    val itemId: String?,
    val userId: String?,
    val username: String?,
    val email: String?
) : Parcelable
