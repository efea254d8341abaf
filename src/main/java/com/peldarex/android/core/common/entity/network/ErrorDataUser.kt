/*
 * A Parcelable id and name pair nested inside ErrorData, with both fields defaulting to empty.
 */
package com.peldarex.android.core.common.entity.network

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ErrorDataUser(val id: String = "", val name: String = "") : Parcelable
