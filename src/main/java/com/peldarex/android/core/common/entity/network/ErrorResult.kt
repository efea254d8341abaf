/*
 * Bundles an error's numeric code, silent flag, text fields and nested ErrorData into one
 * Parcelable, which @Parcelize builds from the constructor properties. By default, code is 0.
 */
package com.peldarex.android.core.common.entity.network

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ErrorResult(val code: Int = 0,
                       val silent: Boolean = false,
                       val type: String = "",
                       val title: String = "",
                       val message: String = "",
                       val parameter: String = "",
                       val data: ErrorData = ErrorData()) : Parcelable
