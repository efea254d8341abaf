/*
 * A Parcelable error payload holding an item id, an email and a nested user, where every field
 * defaults to empty.
 */
package com.peldarex.android.core.common.entity.network

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ErrorData(val itemId: String = "",
                     val email: String = "",
                     val user: ErrorDataUser = ErrorDataUser()) : Parcelable
